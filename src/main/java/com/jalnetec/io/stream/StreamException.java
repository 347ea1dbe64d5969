package com.jalnetec.io.stream;

/** A failure while reading or writing a protocol stream. */
public class StreamException extends RuntimeException {
    public StreamException(String message) {
        super(message);
    }

    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
