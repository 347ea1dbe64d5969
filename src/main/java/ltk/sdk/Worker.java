package ltk.sdk;

/** A piece of work that AsyncCaller runs on a thread of its own. */
public interface Worker {
    void runTask();
}
