/*
 * Implements TaskScheduler on an Android Handler, so posted runnables run on that handler's
 * thread. cancel removes every pending post of the same runnable instance.
 */
package com.jalnetec.app.nexgen.task;

import android.os.Handler;

import com.jalnetec.app.nexgen.location.search.TaskScheduler;

public class HandlerScheduler implements TaskScheduler {

    private Handler handler;

    public HandlerScheduler(Handler handler) {
        super();
        this.handler = handler;
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    @Override
    public void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    @Override
    public void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
