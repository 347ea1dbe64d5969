package com.jalnetec.app.atlasbook.core;

import java.util.ArrayList;

/**
 * The results a result list shows, and the callback told when they change (a page more, a new
 * sort) so that the list redraws them.
 */
public class ResultsController {

    private ActivityCallback callback;
    private ArrayList results = new ArrayList();

    ResultsController(AppContext app) {
    }

    public synchronized void setCallback(ActivityCallback callback) {
        this.callback = callback;
    }

    public void setResults(ArrayList results) {
        ActivityCallback listener;
        ArrayList shown;
        synchronized (this) {
            this.results = results == null ? new ArrayList() : results;
            shown = this.results;
            listener = callback;
        }
        if (listener != null) {
            listener.onResult(0, shown);
        }
    }

    public synchronized ArrayList getResults() {
        return results;
    }
}
