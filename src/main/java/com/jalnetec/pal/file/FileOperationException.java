package com.jalnetec.pal.file;

/**
 * A file operation of a FileStore failed: its code (as PalFileException's: 1 general, 12 write,
 * 13 read of the source stream, 14 read of a zip entry...), its message and the exception under it.
 */
public class FileOperationException extends RuntimeException {
    private final int errorCode;

    public FileOperationException(int errorCode, String message, Throwable nested) {
        super(message, nested);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Throwable getNestedException() {
        return getCause();
    }
}
