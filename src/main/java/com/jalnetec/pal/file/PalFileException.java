package com.jalnetec.pal.file;

/**
 * A failed file operation: 1 general, 2 timed out, 10 open, 11 permission, 12 write, 13 read of
 * the source stream, 14 read of a zip entry.
 */
public class PalFileException extends Exception {
    private final int code;

    public PalFileException(int code) {
        this(code, null, null);
    }

    public PalFileException(int code, String message) {
        this(code, message, null);
    }

    public PalFileException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public PalFileException(Throwable cause) {
        this(1, cause == null ? null : cause.getMessage(), cause);
    }

    public int getErrorCode() {
        return code;
    }
}
