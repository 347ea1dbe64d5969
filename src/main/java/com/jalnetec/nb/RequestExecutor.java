package com.jalnetec.nb;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs request work, one task at a time, on its own thread. */
public class RequestExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ltk-requests");
        t.setDaemon(true);
        return t;
    });

    public void post(Runnable task) {
        executor.execute(task);
    }

    public void shutdown() {
        executor.shutdownNow();
    }
}
