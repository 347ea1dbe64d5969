/*
 * Handles the outcome of a detail-page search. Each override first runs the SearchCallback
 * behavior, then clears the adapter's pending flags and, if the list holds only the progress row,
 * empties it. Timeouts and errors also put a message in the list's loading-more footer. Last, the
 * outcome is handed to the optional Listener, whose subclasses turn it into onDone or onFailed.
 * Suggestion callbacks only run the superclass behavior.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

class DetailSearchCallback extends SearchCallback {

    final DetailViewBuilder builder;

    /**
     * Gets the outcome after the pending flags are cleared, when set.
     */
    private Listener listener;

    DetailSearchCallback(DetailViewBuilder builder, SearchListener listener) {
        super(listener);

        this.builder = builder;
    }

    /**
     * Passes no SearchListener to the superclass constructor; the caller hears back only through
     * listener.
     */
    DetailSearchCallback(DetailViewBuilder builder, Listener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    /**
     * A search of the detail page's showtimes: the results reach the page's search listener as
     * any search's do, then onDone; an error, timeout or cancel reaches it, then onFailed.
     */
    abstract static class Listener extends SearchCallback {

        Listener(SearchListener searchListener) {
            super(searchListener);
        }

        abstract void onDone(SingleSearchInformation searchInfo, SearchResult result);

        abstract void onFailed(SingleSearchInformation searchInfo);

        @Override
        public void onSearchResult(SearchResult searchResult) {
            super.onSearchResult(searchResult);
            onDone(searchResult.getSingleSearchInformation(), searchResult);
        }

        @Override
        public void onSearchError(SearchException exception, LTKRequest request) {
            super.onSearchError(exception, request);
            // Each failure path passes null as the search info.
            onFailed(null);
        }

        @Override
        public void onRequestTimeOut(LTKRequest request) {
            super.onRequestTimeOut(request);
            onFailed(null);
        }

        @Override
        public void onSearchCanceled() {
            super.onSearchCanceled();
            onFailed(null);
        }
    }

    /**
     * A list that already shows results keeps its rows, so a failed load-more leaves them with
     * only the footer error, while a progress-only list is emptied. The adapter's own reset would
     * also clear both flags; they are cleared here for the case where it is not called.
     */
    private void reset(){
        builder.showtimesAdapter.suggestionPending = false;
        builder.showtimesAdapter.searchPending = false;
        if(builder.showtimesAdapter.showingProgress){
            builder.showtimesAdapter.reset();
        }
    }

    @Override
    public void onRequestTimeOut(LTKRequest request) {
        super.onRequestTimeOut(request);
        reset();
        builder.detailList.setLoadingMoreError(builder.context.getString(R.string.ltk_suk_request_timeout));
        if (listener != null) {
            listener.onRequestTimeOut(request);
        }
    }

    @Override
    public void onSearchCanceled() {
        super.onSearchCanceled();
        reset();
        if (listener != null) {
            listener.onSearchCanceled();
        }
    }

    @Override
    public void onSearchError(SearchException exception, LTKRequest request) {
        super.onSearchError(exception, request);
        reset();
        builder.detailList.setLoadingMoreError(exception);
        if (listener != null) {
            listener.onSearchError(exception, request);
        }
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        super.onSearchResult(searchResult);
        // reset runs before the listener, so a progress row is already gone when onDone loads the
        // results.
        reset();
        if (listener != null) {
            listener.onSearchResult(searchResult);
        }
    }

    @Override
    public void onSuggestionSearchError(SearchException exception,
                    LTKRequest request) {
        super.onSuggestionSearchError(exception, request);
    }

    @Override
    public void onSuggestionSearchStart(LTKRequest request) {
        super.onSuggestionSearchStart(request);
    }
}
