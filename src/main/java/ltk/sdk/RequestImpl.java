package ltk.sdk;

import com.jalnetec.nb.NBContext;

/**
 * Runs one metadata request at a time for its listener; the request's callbacks name this handler
 * as the request.
 */
class RequestImpl extends RequestHandler {
    private final MetadataListener listener;
    private final RunningRequest running = new RunningRequest();

    RequestImpl(MetadataListener listener, NBContext context) {
        if (listener == null || context == null || !context.isValid()) {
            throw new IllegalArgumentException("Input parameter is invalid");
        }
        this.listener = listener;
    }

    @Override
    public void handle(MetadataQuery query) {
        handleWithCallback(query, null);
    }

    /** The invocation context, when given, goes with the request. */
    @Override
    public synchronized void handleWithCallback(MetadataQuery query, InvocationContext2 context) {
        if (running.isRequestInProgress()) {
            throw new IllegalStateException("Another request is in progress");
        }
        if (query == null) {
            throw new IllegalArgumentException("Invalid input parameter");
        }
        MetadataRequest request = new MetadataRequest(listener, this, query);
        if (context != null) {
            request.setConfig(context);
        }
        listener.onRequestStart(this);
        running.start(request);
    }

    /** The request is over (answered, failed, timed out or cancelled). */
    void finish() {
        running.release();
    }

    @Override
    public void cancelRequest() {
        running.cancelRequest();
    }

    @Override
    public boolean isRequestInProgress() {
        return running.isRequestInProgress();
    }
}
