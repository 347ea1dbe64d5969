package com.jalnetec.app.nexgen.location.search;

/**
 * Runs the engine's work on a thread of the app's choosing; delays are in milliseconds.
 */
public interface TaskScheduler {
    void post(Runnable runnable);
    void postDelayed(Runnable runnable, long delayMs);
    void cancel(Runnable runnable);
}
