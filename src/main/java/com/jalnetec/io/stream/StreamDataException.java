package com.jalnetec.io.stream;

/** The stream ended early or held data that does not fit its framing. */
public class StreamDataException extends StreamException {
    public StreamDataException(String message) {
        super(message);
    }
}
