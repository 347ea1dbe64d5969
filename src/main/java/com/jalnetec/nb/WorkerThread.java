package com.jalnetec.nb;

/**
 * A named thread of the SDK, running either its own run method or a given task.
 */
public class WorkerThread extends Thread {

    public WorkerThread() {
    }

    public WorkerThread(String name) {
        super(name);
    }

    public WorkerThread(Runnable task, String name) {
        super(task, name);
    }
}
