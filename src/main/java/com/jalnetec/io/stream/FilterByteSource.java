package com.jalnetec.io.stream;

/** A source that reads through another one; subclasses change or watch the bytes. */
public class FilterByteSource extends ByteSource {
    protected final ByteSource in;

    public FilterByteSource(ByteSource in) {
        this.in = in;
    }

    @Override
    protected int read(byte[] output, int offset, int length) throws StreamException, StreamDataException {
        return in.read(output, offset, length);
    }
}
