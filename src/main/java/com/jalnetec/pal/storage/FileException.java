package com.jalnetec.pal.storage;

import com.jalnetec.pal.store.StoreException;

/** A file could not be opened, read or written; the message starts with the failure's code. */
public class FileException extends StoreException {
    public FileException(int code, String message, Throwable cause) {
        super(code + ": " + message);
        initCause(cause);
    }
}
