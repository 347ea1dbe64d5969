/*
 * On a list-item swipe, builds an InvocationContext holding the card's input source, the swipe
 * method and the poi-list screen id. It adds the last known location when there is one, attaches
 * the context to the card and asks navigation to show the card.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.searchlist2.SearchListControl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class ResultListEventListener
        implements SearchListControl.OnResultListViewEventListener
{
    public void onSwipeTogo(Card card)
    {
        InvocationContext invocationContext = new InvocationContext();
        invocationContext.setInputSource(card.getInputSource());
        invocationContext.setInvocationMethod("list-item-swipe");
        invocationContext.setScreenId("poi-list");
        // requestLastLocation may return null, and then the context is sent without a point.
        Location location = AppNavigator.getInstance().getNavigationController().getLocationProvider().requestLastLocation();
        if (location != null) {
            invocationContext.setPoint(new Coordinates(location
                    .getLatitude(), location.getLongitude()));
        }
        card.setInvocationContext(invocationContext);
        AppNavigator.getInstance().getNavigationController().showCard(card, null);
    }

    ResultListEventListener(ResultListFragment resultListFragment)
    {
    }
}
