/*
 * Passes sync events from a SearchCallback to the caller's callback as well as to the base class.
 * For timeout, cancel and error, the wrapped callback runs before the base handling; for search
 * start, the base runs first. Results go to the wrapped callback only, and suggestion-search
 * starts go only to the base.
 */
package com.evridor.search.ui.widget.explore;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

class SearchCallbackWrapper extends SearchCallback {

    final CategorySelectorControl control;

    /**
     * Every forwarding method except onSuggestionSearchStart uses the callback without a check, so
     * it must not be null.
     */
    public SearchCallbackWrapper(CategorySelectorControl control, SearchCallback callback) {
        super();
        this.control = control;
        this.callback = callback;
    }

    private SearchCallback callback;

    @Override
    public void onRequestTimeOut(LTKRequest ltkRequest) {
        callback.onRequestTimeOut(ltkRequest);
        super.onRequestTimeOut(ltkRequest);
    }

    @Override
    public void onSearchCanceled() {
        callback.onSearchCanceled();
        super.onSearchCanceled();
    }

    @Override
    public void onSearchError(SearchException e, LTKRequest ltkRequest) {
        callback.onSearchError(e, ltkRequest);
        super.onSearchError(e, ltkRequest);
    }

    @Override
    public void onSearchResult(SearchResult result) {
        callback.onSearchResult(result);
    }

    @Override
    public void onSearchStart(LTKRequest ltkRequest) {
        super.onSearchStart(ltkRequest);
        callback.onSearchStart(ltkRequest);
    }

    @Override
    public void onSuggestionSearchStart(LTKRequest ltkRequest) {
        super.onSuggestionSearchStart(ltkRequest);
    }

}
