/*
 * Counts down the bytes left as reads and skips succeed. Once it reaches zero, reads report end of
 * stream without touching the underlying stream.
 */
package com.jalnetec.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads at most a given number of bytes of another stream, then reports its end. */
public class LimitedInputStream extends FilterInputStream {
    private long remaining;

    public LimitedInputStream(InputStream in, long limit) {
        super(in);
        this.remaining = limit;
    }

    @Override
    public int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        int b = super.read();
        if (b >= 0) {
            remaining--;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // The request is clipped to what remains: len 4096 with 10 left asks for 10. The min never
        // exceeds len, so the int cast keeps its value.
        int n = super.read(buffer, off, (int) Math.min(len, remaining));
        if (n > 0) {
            remaining -= n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        // Clipped the same way, so a skip never passes the limit.
        long skipped = super.skip(Math.min(n, remaining));
        remaining -= skipped;
        return skipped;
    }

    @Override
    public int available() throws IOException {
        return (int) Math.min(super.available(), remaining);
    }

    /**
     * No mark, since a reset would rewind the stream but not the count.
     */
    @Override
    public boolean markSupported() {
        return false;
    }
}
