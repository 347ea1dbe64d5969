package com.jalnetec.protocol.stream;

import com.jalnetec.io.stream.StreamException;

/** A field could not be encoded into the request stream. */
public class EncodeException extends StreamException {
    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
