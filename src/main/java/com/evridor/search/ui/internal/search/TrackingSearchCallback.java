package com.evridor.search.ui.internal.search;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SearchException;

/**
 * INTERNAL CLASS : DO NOT USE
 */
class TrackingSearchCallback extends SearchCallback {
    final SearchWrapper owner;
    private SearchCallback delegate;

    /**
     * delegate must be non-null, since its listener is read at construction.
     */
    TrackingSearchCallback(SearchWrapper owner, SearchCallback delegate) {
        // Shares the delegate's listener. onSearchError and onSearchResult go only through the
        // delegate.
        super(delegate.getSearchListener());
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * callback for search request timeout
     */
    @Override
    public void onRequestTimeOut(LTKRequest request) {
        super.onRequestTimeOut(request);
        delegate.onRequestTimeOut(request);
    }

    /**
     * callback for search request is cancelled
     */
    @Override
    public void onSearchCanceled() {
        super.onSearchCanceled();
        delegate.onSearchCanceled();
    }

    /**
     * callback for error of a search request
     */
    @Override
    public void onSearchError(SearchException ex, LTKRequest request) {
        delegate.onSearchError(ex, request);
    }

    /**
     * callback for result from a search request
     */
    @Override
    public void onSearchResult(SearchResult searchResult) {
        delegate.onSearchResult(searchResult);
    }

    /**
     * callback for start a search request; tracks it so it can be cancelled later
     */
    @Override
    public void onSearchStart(LTKRequest request) {
        // Recorded before forwarding, so it can be cancelled later. It is not removed when it
        // finishes; only the owner's next applied query clears it.
        owner.pendingRequests.add(request);
        delegate.onSearchStart(request);
    }
}
