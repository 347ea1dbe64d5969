/*
 * Carries a fixed message and no cause.
 */
package com.jalnetec.util.stream;

/** A UtilityInputStream ended. */
public class StreamEOFException extends StreamException {
    public StreamEOFException() {
        super("end of stream");
    }
}
