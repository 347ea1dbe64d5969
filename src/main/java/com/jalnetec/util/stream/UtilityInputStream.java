package com.jalnetec.util.stream;

/**
 * A byte source read through realread, which throws StreamEOFException at the end instead of
 * returning -1.
 */
public abstract class UtilityInputStream {
    public abstract void close();

    protected abstract int realread(byte[] buffer, int off, int len) throws StreamException;

    /** Fills the buffer; StreamEOFException when the source ends first. */
    public void readFully(byte[] buffer) throws StreamException {
        int done = 0;
        while (done < buffer.length) {
            done += realread(buffer, done, buffer.length - done);
        }
    }
}
