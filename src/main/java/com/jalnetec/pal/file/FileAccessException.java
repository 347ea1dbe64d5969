package com.jalnetec.pal.file;

/** A file could not be reached (for example deleted) for a reason other than its absence. */
public class FileAccessException extends RuntimeException {
    public FileAccessException(String message) {
        super(message);
    }
}
