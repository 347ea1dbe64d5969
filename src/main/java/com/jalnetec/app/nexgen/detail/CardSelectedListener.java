/*
 * Forwards a tap on a search result card to the navigation controller from
 * AppNavigator.getInstance(), passing the whole card array and the tapped position; the variant
 * that also takes a View does nothing.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.searchlist2.SearchListControl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class CardSelectedListener
        implements SearchListControl.OnCardSelectedListener
{
    public void onCardSelected(View view, Card[] cards, int index)
    {
    }

    public void onCardSelected(Card[] cards, int index)
    {
        AppNavigator.getInstance().getNavigationController().onCardSelected(cards, index);
    }

    CardSelectedListener(ResultListFragment resultListFragment)
    {
    }
}
