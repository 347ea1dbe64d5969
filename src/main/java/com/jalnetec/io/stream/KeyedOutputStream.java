package com.jalnetec.io.stream;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each byte XORed with the key, the key repeated from the given offset; restart begins the
 * key again from its first byte.
 */
public class KeyedOutputStream extends FilterOutputStream {
    private final byte[] key;
    private int position;

    public KeyedOutputStream(OutputStream out, byte[] key) {
        this(out, key, 0);
    }

    public KeyedOutputStream(OutputStream out, byte[] key, int offset) {
        super(out);
        this.key = key;
        this.position = offset % key.length;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b ^ key[position]);
        position = (position + 1) % key.length;
    }

    public void restart() {
        position = 0;
    }
}
