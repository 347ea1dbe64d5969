package com.jalnetec.pal.storage;

import com.jalnetec.pal.store.StoreException;

/** A record store could not be opened, read, written or deleted. */
public class DataStoreException extends StoreException {
    public DataStoreException(String message) {
        super(message);
    }
}
