/*
 * Gives the process one lazily created handler bound to the main looper, so callbacks posted from
 * any thread run on the main thread in the order they are posted.
 */
package com.evridor.common.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs callbacks on the application's main thread, at once or after a delay.
 */
public class MainThreadHandler {

    private static MainThreadHandler instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    /**
     * The class lock makes sure concurrent first calls still create only one instance.
     */
    public static synchronized MainThreadHandler getInstance() {
        if (instance == null) {
            instance = new MainThreadHandler();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelay(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
