package com.jalnetec.tps;

import com.jalnetec.io.stream.StreamException;

/** The document could not be read from its stream. */
public class TpsReadException extends StreamException {
    public TpsReadException(String message, Throwable cause) {
        super(message, cause);
    }
}
