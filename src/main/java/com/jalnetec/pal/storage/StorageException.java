package com.jalnetec.pal.storage;

import com.jalnetec.pal.store.StoreException;

/** A tile storage could not be read or written. */
public class StorageException extends StoreException {
    public StorageException(String message) {
        super(message);
    }
}
