package com.jalnetec.nb;

/**
 * Another name of {@link WorkerThread}.
 */
public class BaseThread extends WorkerThread {

    public BaseThread(String name) {
        super(name);
    }
}
