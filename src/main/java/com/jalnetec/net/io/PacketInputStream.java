/*
 * Wraps an InputStream for packet readers such as ContentStream so they see no checked
 * IOException: I/O failures become StreamException, and an end met where bytes are required
 * becomes StreamDataException. readByte and readBytes demand every byte, while read with fully
 * false returns after one underlying read, so a caller can stop at its own limit.
 */
package com.jalnetec.net.io;

import com.jalnetec.io.stream.StreamDataException;
import com.jalnetec.io.stream.StreamException;

import java.io.IOException;
import java.io.InputStream;

/** Reads the framed packets of a reply stream; read failures become StreamException. */
public class PacketInputStream {
    private final InputStream in;

    public PacketInputStream(InputStream in) {
        this.in = in;
    }

    public byte readByte() {
        try {
            int b = in.read();
            if (b < 0) {
                throw new StreamDataException("stream ended");
            }
            return (byte) b;
        } catch (IOException e) {
            throw new StreamException("read failed", e);
        }
    }

    public byte[] readBytes(int count) {
        byte[] b = new byte[count];
        read(b, 0, count, true);
        return b;
    }

    /** Reads up to length bytes (all of them when fully), -1 at the end. */
    public int read(byte[] out, int offset, int length, boolean fully) {
        int done = 0;
        try {
            while (done < length) {
                int n = in.read(out, offset + done, length - done);
                if (n < 0) {
                    if (fully) {
                        throw new StreamDataException("stream ended");
                    }
                    return done == 0 ? -1 : done;
                }
                done += n;
                // Without fully, one underlying read is enough: asked for 10 bytes with 4
                // available, the call returns 4; with fully, the loop asks again and a later end
                // throws.
                if (!fully) {
                    break;
                }
            }
            return done;
        } catch (IOException e) {
            throw new StreamException("read failed", e);
        }
    }

    public void close() {
        try {
            in.close();
        } catch (IOException ignore) {
        }
    }
}
