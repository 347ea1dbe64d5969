package ltk.sdk;

/** Work handed to the runtime's worker: execute runs on the worker thread. */
public abstract class Task implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
