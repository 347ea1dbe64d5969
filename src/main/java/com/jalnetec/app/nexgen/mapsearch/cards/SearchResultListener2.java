/*
 * Receives the results of the search started by SearchByPlaceTask and acts through that task's
 * controller. An error is passed to showSearchError. A non-empty result is stored as a fresh card
 * search, the first card gets a pin, and the cards are shown from index 0 in the default view
 * mode. A null or empty result does nothing.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class SearchResultListener2 extends SearchListenerAdapter 
{
    final SearchByPlaceTask task;

    SearchResultListener2(SearchByPlaceTask task)
    {
        this.task = task;
    }

    @Override
    public void onSearchError(SearchException e)
    {
        task.controller.showSearchError(e);
    }

    @Override
    public void onSearchResult(LTKRequest request, SingleSearchInformation searchInfo, Card cards[])
    {
        if(cards != null && cards.length > 0)
        {
            // The results are stored with no request or search info before the pin and the card
            // list are shown, so readers of searchState see these cards.
            SearchControllerImpl.searchState.startCardSearch(null, null, cards);
            task.controller.showPinFor(cards[0]);
            task.controller.showResultCards(cards, 0, MapCardState.MODE_DEFAULT);
        }
    }
}
