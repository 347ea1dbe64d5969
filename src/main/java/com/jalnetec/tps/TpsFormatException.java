package com.jalnetec.tps;

import com.jalnetec.io.stream.StreamException;

/** The bytes do not form a document of the protocol encoding. */
public class TpsFormatException extends StreamException {
    public TpsFormatException(String message) {
        super(message);
    }
}
