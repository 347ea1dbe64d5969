package com.evridor.search.place;

/**
 * Why a change to a place store failed: 1 the store is full, 2 it could not be read or written,
 * 4 the place is not in the store.
 */
public class PlaceError {

    private final int errorCode;
    private final Throwable cause;

    public PlaceError(int errorCode) {
        this(errorCode, null);
    }

    public PlaceError(int errorCode, Throwable cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public int errorCode() {
        return errorCode;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "PlaceError " + errorCode + (cause != null ? ": " + cause : "");
    }
}
