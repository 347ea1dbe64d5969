/*
 * Search callback for the explore view that records each new request on the control. It also logs
 * how many result cards came back.
 */
package com.evridor.search.ui.widget.explore;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

class ExploreSearchCallback extends SearchCallback {
    final ExploreControl control;

    ExploreSearchCallback(ExploreControl control) {
        this.control = control;
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        super.onSearchRequestCreated(request);
        // Kept on the control as its latest request, so the control can refer to the search in
        // progress.
        control.mLastSearchRequest = request;
    }

    @Override
    public void onSearchResult(SearchResult searchResult) {
        super.onSearchResult(searchResult);
        // A null card array is logged as 0 results.
        SUKDebugUtils.logP("[Explore]", 
                (searchResult.getCards() != null ? searchResult.getCards().length : 0)
                + " Results returned.");
    }
}
