package com.jalnetec.nb;

/**
 * A part registered with the runtime (CompressionFactory.register) that is told of lifecycle
 * events; code 1 means the SDK is shutting down and shared instances are dropped.
 */
public interface LifecycleListener {

    void onLifecycleEvent(short code);
}
