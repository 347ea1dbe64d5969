package com.jalnetec.nb;

/** Told of every request error that the runtime sees. */
public interface ErrorHandler {
    void onError(NBException error);
}
