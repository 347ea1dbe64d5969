package com.jalnetec.tps;

import com.jalnetec.io.stream.FilterByteSource;

/**
 * A compressed document starts with one byte naming the method; the only method is 1,
 * zlib as java.util.zip writes it.
 */
public final class CompressionSupport {
    public static final byte METHOD_DEFLATE = 1;

    private CompressionSupport() {
    }

    /** Reads and checks the method byte, leaving the source at the compressed data. */
    public static void prepare(FilterByteSource source) {
        byte method = source.readByte();
        if (method != METHOD_DEFLATE) {
            throw new TpsFormatException("unknown compression method " + method);
        }
    }
}
