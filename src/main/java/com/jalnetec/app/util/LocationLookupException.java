package com.jalnetec.app.util;

/** A place or location could not be found or stored. */
public class LocationLookupException extends RuntimeException {

    public LocationLookupException(String message) {
        super(message);
    }

    public LocationLookupException(String message, Throwable cause) {
        super(message, cause);
    }
}
