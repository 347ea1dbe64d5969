/*
 * Queues Runnables from any thread onto one Handler bound to the main Looper, so they run on the
 * main thread in post order.
 */
package com.evridor.connector.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the application's main thread, in the order posted.
 */
public final class MainLoopPosting {

    private static MainLoopPosting instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainLoopPosting() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized MainLoopPosting getInstance() {
        if (instance == null) {
            instance = new MainLoopPosting();
        }
        return instance;
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
