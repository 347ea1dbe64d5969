package com.jalnetec.pal.data;

/** The platform's private storage area; closed when the platform shuts down. */
public interface Storage {
    void close();
}
