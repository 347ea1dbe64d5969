package com.jalnetec.io.stream;

import java.io.ByteArrayOutputStream;

/**
 * A source of bytes read in chunks. read returns the count read, or -1 at the end.
 */
public abstract class ByteSource {

    protected abstract int read(byte[] output, int offset, int length)
            throws StreamException, StreamDataException;

    /** One byte; the end of the stream throws StreamDataException. */
    public byte readByte() {
        byte[] b = new byte[1];
        readFully(b, 0, 1);
        return b[0];
    }

    public byte[] readBytes(int count) {
        byte[] b = new byte[count];
        readFully(b, 0, count);
        return b;
    }

    public int readInt() {
        byte[] b = readBytes(4);
        return ((b[0] & 0xFF) << 24) | ((b[1] & 0xFF) << 16) | ((b[2] & 0xFF) << 8) | (b[3] & 0xFF);
    }

    public void readFully(byte[] out, int offset, int length) {
        while (length > 0) {
            int n = read(out, offset, length);
            if (n < 0) {
                throw new StreamDataException("unexpected end of stream");
            }
            offset += n;
            length -= n;
        }
    }

    /** Reads up to length bytes; -1 at the end. */
    public int readSome(byte[] out, int offset, int length) {
        return read(out, offset, length);
    }

    /** Everything up to the end of the stream. */
    public byte[] readRemaining() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = read(buf, 0, buf.length)) >= 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
