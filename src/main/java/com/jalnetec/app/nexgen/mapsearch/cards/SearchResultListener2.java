package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.model.Card;

class SearchResultListener2 extends SearchListenerAdapter 
{
    final SearchByPlaceTask task;

    SearchResultListener2(SearchByPlaceTask searchbyplacetask)
    {
        task = searchbyplacetask;
    }

    @Override
    public void onSearchError(SearchException searchexception)
    {
        task.controller.showSearchError(searchexception);
    }

    @Override
    public void onSearchResult(LTKRequest ltkrequest, SingleSearchInformation singlesearchinformation, Card acard[])
    {
        // Null or empty results leave the current state untouched.
        if(acard != null && acard.length > 0)
        {
            // Replaces the shared search state. No request or search info is kept.
            SearchControllerImpl.searchState.startCardSearch(null, null, acard);
            task.controller.showPinFor(acard[0]);
            // 1002 equals MapCardState.MODE_DEFAULT.
            task.controller.showResultCards(acard, 0, 1002);
        }
    }
}
