/*
 * Search callback for the explore widget: after the base callback handles each event, it stores
 * every newly created request on the owning ExploreControl and logs how many result cards a search
 * returned.
 */
package com.evridor.search.ui.widget.explore2;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

class ExploreSearchCallback extends SearchCallback
{

    final ExploreControl exploreControl;

    ExploreSearchCallback(ExploreControl exploreControl)
    {
        super();
        this.exploreControl = exploreControl;
    }

    @Override
    public void onSearchRequestCreated(LTKRequest request)
    {
        super.onSearchRequestCreated(request);
        exploreControl.mLastSearchRequest = request;
    }

    @Override
    public void onSearchResult(SearchResult result)
    {
        super.onSearchResult(result);
        // A null card array is logged as zero results instead of failing.
        int length = 0;
        if (result.getCards() != null)
        {
            length = result.getCards().length;
        }
        SUKDebugUtils.logP("[Explore]", length + " Results returned.");
    }

}
