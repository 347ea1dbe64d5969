package com.jalnetec.nb;

public interface BaseListener {
    /** The request failed: code 1 connection, 4 timeout, other codes from the server. */
    void onError(int code, String message);
}
