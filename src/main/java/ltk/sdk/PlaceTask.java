package ltk.sdk;

/**
 * A queued place-store task that finishes within execute and does not wait for the server.
 */
abstract class PlaceTask implements QueuedTask {

    @Override
    public abstract void execute();

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }
}
