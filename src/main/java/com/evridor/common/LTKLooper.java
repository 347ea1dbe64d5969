package com.evridor.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The thread on which SDK listeners are called. It posts work to the looper it was made for.
 */
public class LTKLooper {

    private final Handler handler;

    public LTKLooper(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
