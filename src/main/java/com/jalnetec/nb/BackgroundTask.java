package com.jalnetec.nb;

/** Work run off the caller's thread; onStart and onFinish bracket run. */
public abstract class BackgroundTask implements Runnable {
    public abstract void onStart();

    public abstract void onFinish();
}
