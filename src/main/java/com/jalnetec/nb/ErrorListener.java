package com.jalnetec.nb;

/**
 * Told of a failure that a worker caught.
 */
public interface ErrorListener {

    void onError(Throwable error);
}
