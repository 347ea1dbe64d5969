package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

/**
 * Receives the search result for the object shown by a ResultDetailState.
 * Results for an object that is no longer pending are ignored.
 */
class SearchResultListener extends SearchListenerAdapter {
    final ResultDetailState owner;
    private Object target;
    private int index;

    /**
     * Search result listener .
     * 
     * @param resultDetailState
     *            current resultDetailState
     * @param target
     *            the target object Card, Location, POI
     * @param index
     *            the view mode.
     */
    public SearchResultListener(ResultDetailState resultDetailState, Object target, int index) {
        super();
        owner = resultDetailState;
        this.target = target;
        this.index = index;
    }


    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation singleSearchInfo, Card[] cards) {
        // Identity check against the owner's pending object. A newer showResult or a deactivate
        // replaces that object, so stale results are dropped.
        if (target == owner.pendingResult) {
            owner.primaryView.setItemsWithDates(cards, null, 0, null, index);
            // Selects the first result card under the view mode captured when this listener was
            // created.
            owner.controller.getMapLayer().setSelectedSlot(cards, 0, index, false);
            owner.uiRefresher.setRefreshing(true);
            owner.uiRefresher.refresh();
            owner.controller.showCards(cards, index);
        }
    }

    @Override
    public void onSearchError(SearchException error) {
        if (target == owner.pendingResult) {
            // On error or timeout, null cards are shown with the same view mode.
            owner.controller.isMapCentered();
            owner.controller.showCards(null, index);
        }
    }

    @Override
    public void onRequestTimeout() {
        if (target == owner.pendingResult) {
            owner.controller.isMapCentered();
            owner.controller.showCards(null, index);
        }
    }
}
