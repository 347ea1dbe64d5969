package ltk.sdk;

/**
 * One unit of work in the PlaceManager queue. The dispatcher runs the next task only when
 * isDone is true; a task that waits for the server (isBlocking) restarts the dispatcher itself.
 */
interface QueuedTask {
    void execute();

    boolean isDone();

    boolean isBlocking();
}
