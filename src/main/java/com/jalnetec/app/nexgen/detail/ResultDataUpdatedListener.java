/*
 * Forwards a search list's updated cards to the navigation controller, ignoring the previous
 * cards.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.searchlist2.SearchListControl;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class ResultDataUpdatedListener
        implements SearchListControl.OnDataUpdatedListener
{

    public void onDataUpdated(Card[] updated, Card[] previous)
    {
        // The controller is cast to SearchControllerImpl to reach onCardsUpdated, so any other
        // controller type makes this throw ClassCastException.
        SearchControllerImpl mController = (SearchControllerImpl)AppNavigator.getInstance().getNavigationController();
        mController.onCardsUpdated(updated);
    }

    ResultDataUpdatedListener(ResultListFragment resultListFragment)
    {
    }
}
