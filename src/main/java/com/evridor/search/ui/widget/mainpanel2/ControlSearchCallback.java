/*
 * Search callback tied to one MainPanelControl. After the base callback handles each event, it
 * stores every newly created request on the control as the last search request. It also logs how
 * many cards each result carries.
 */
package com.evridor.search.ui.widget.mainpanel2;

import com.evridor.common.LTKRequest;
import com.evridor.search.ui.common.SUKDebugUtils;
import com.evridor.search.ui.internal.search.SearchCallback;
import com.evridor.search.ui.internal.search.SearchResult;

class ControlSearchCallback extends SearchCallback {
    
    final MainPanelControl control;

    ControlSearchCallback(MainPanelControl control) {
        super();
        this.control = control;
    }
    
    @Override
    public void onSearchRequestCreated(LTKRequest request) {
        super.onSearchRequestCreated(request);
        control.mLastSearchRequest = request;
    }
    
    @Override
    public void onSearchResult(SearchResult result) {
        super.onSearchResult(result);
        // A result whose card array is null is logged as 0 results rather than failing.
        SUKDebugUtils.logP("[Explore]", (result.getCards() != null ? result.getCards().length
            : 0) + " Results returned.");
    }
}
