/*
 * Pulls compressed bytes from the wrapped source in 4 KB chunks, feeds them to an Inflater, and
 * returns inflated bytes until the stream's end marker. A source that ends before the marker, data
 * that needs a preset dictionary, or malformed data each surface as StreamDataException.
 */
package com.jalnetec.io.stream;

import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/** Inflates a zlib (java.util.zip Deflater) stream read from the source below. */
public class DecompressingSource extends FilterByteSource {
    private final Inflater inflater = new Inflater();
    private final byte[] buffer = new byte[4096];
    /**
     * Set once the source below returns -1, so the next call for input fails instead of reading
     * again.
     */
    private boolean eof;

    public DecompressingSource(FilterByteSource in) {
        super(in);
    }

    @Override
    protected int read(byte[] output, int offset, int length) throws StreamException, StreamDataException {
        // Without this, inflating into no room returns 0 while input remains, and the loop could
        // spin forever.
        if (length == 0) {
            return 0;
        }
        try {
            while (true) {
                // At the end marker, end() frees the inflater's resources and -1 is returned.
                if (inflater.finished()) {
                    inflater.end();
                    return -1;
                }
                // A return of 0 means the inflater needs input or a dictionary before it can
                // produce anything, so those two are checked next.
                int n = inflater.inflate(output, offset, length);
                if (n > 0) {
                    return n;
                }
                if (inflater.needsDictionary()) {
                    throw new StreamDataException("compressed data needs a dictionary");
                }
                if (inflater.needsInput()) {
                    if (eof) {
                        throw new StreamDataException("compressed data ends early");
                    }
                    int r = in.read(buffer, 0, buffer.length);
                    if (r < 0) {
                        eof = true;
                    } else {
                        inflater.setInput(buffer, 0, r);
                    }
                }
            }
        } catch (DataFormatException e) {
            throw new StreamDataException("bad compressed data: " + e.getMessage());
        }
    }
}
