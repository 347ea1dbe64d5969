package com.evridor.location;

/**
 * Thrown by LocationProvider when a request can't be taken; the message carries the error code.
 */
public class LocationException extends Exception {

    private static final long serialVersionUID = 1L;

    public LocationException(int errorCode) {
        super("location error " + errorCode);
    }
}
