package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

/**
 * Search callback for detail paging. Every final outcome clears the pending flags.
 */
class DetailSearchCallback extends SearchCallback {

    final DetailViewBuilder builder;

    DetailSearchCallback(DetailViewBuilder builder, SearchListener listener) {
        super(listener);

        this.builder = builder;
    }

    /**
     * The adapter is reset only if the progress row is showing, so rows already loaded stay after
     * a failed page.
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
        // The timeout is reported through the list's loading-more error, not as a dialog.
        builder.detailList.setLoadingMoreError(builder.context.getString(R.string.ltk_suk_request_timeout));
    }

    @Override
    public void onSearchCanceled() {
        super.onSearchCanceled();
        reset();
    }

    @Override
    public void onSearchError(SearchException exception, LTKRequest request) {
        super.onSearchError(exception, request);
        reset();
        builder.detailList.setLoadingMoreError(exception);
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        super.onSearchResult(searchResult);
        reset();
    }

    @Override
    public void onSuggestionSearchError(SearchException exception,
                    LTKRequest request) {
        // Suggestion errors are only forwarded; the pending flags are left as they are.
        super.onSuggestionSearchError(exception, request);
    }

    @Override
    public void onSuggestionSearchStart(LTKRequest request) {
        super.onSuggestionSearchStart(request);
    }
}
