/*
 * Checked base of the stream failures; the two-argument form keeps the underlying failure as its
 * cause.
 */
package com.jalnetec.util.stream;

/** A failure reading a UtilityInputStream. */
public class StreamException extends Exception {
    public StreamException(String message) {
        super(message);
    }

    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
