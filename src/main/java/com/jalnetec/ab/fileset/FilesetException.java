package com.jalnetec.ab.fileset;

/** A fileset could not be read, removed or fetched. */
public class FilesetException extends Exception {

    public FilesetException(String message) {
        super(message);
    }
}
