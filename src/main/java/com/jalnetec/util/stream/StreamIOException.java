package com.jalnetec.util.stream;

import java.io.IOException;

/** The source of a UtilityInputStream failed. */
public class StreamIOException extends StreamException {
    public StreamIOException(IOException cause) {
        super(cause.getMessage(), cause);
    }
}
