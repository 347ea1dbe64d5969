package ltk.sdk;

import com.jalnetec.nb.data.SearchResult2;

/**
 * Hands a search's result to its listener once; after cancelRequest a result that still comes is
 * dropped.
 */
class SearchListenerImpl extends ResultListener4 implements SearchHandle {
    private final SearchListener2 listener;
    private boolean done;
    private boolean cancelled;

    SearchListenerImpl(SearchListener2 listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void handleResult(SearchResult2 searchResult) {
        if (!cancelled && !done) {
            done = true;
            listener.onSearchResult(searchResult);
        }
    }

    @Override
    public synchronized void cancelRequest() {
        cancelled = true;
    }

    @Override
    public synchronized boolean isRequestInProgress() {
        return !done && !cancelled;
    }
}
