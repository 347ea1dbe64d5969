package com.evridor.search.external;

import java.util.Map;

/**
 * A GET request to an outside content service, run on the request pool; the answer, a failure or
 * a cancel is handed back on the main thread.
 */
public abstract class ExternalContentRequest {
    private final String url;
    private final Map headerPairs;
    private ExternalContentTask task;

    protected ExternalContentRequest(String url, Map headerPairs) {
        this.url = url;
        this.headerPairs = headerPairs;
    }

    public String getUrl() {
        return url;
    }

    /** Header names to values, sent with the request; null for none. */
    public Map getHeaderPairs() {
        return headerPairs;
    }

    public void startRequest() {
        task = new ExternalContentTask(this);
        task.execute();
    }

    public void cancelRequest() {
        if (task != null && task.isRunning()) {
            task.cancel();
        }
    }

    public boolean isRequestInProgress() {
        return task != null && task.isRunning();
    }

    protected abstract void handleResponse(ExternalContentResponse response);

    protected abstract void onFailure(ExternalContentRequest request, Throwable error);

    protected abstract void onCancel(ExternalContentRequest request);
}
