package com.jalnetec.pal.store;

/** A record store could not be opened, read or written. */
public class StoreException extends RuntimeException {
    public StoreException(String message) {
        super(message);
    }
}
