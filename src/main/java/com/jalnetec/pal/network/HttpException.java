package com.jalnetec.pal.network;

import java.io.IOException;

/** The server answered with an HTTP status other than 200. */
public class HttpException extends IOException {
    private final int status;

    public HttpException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatusCode() {
        return status;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
