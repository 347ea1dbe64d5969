/*
 * Treats a theater tap like a result card tap: the theater cards and the tapped index go to the
 * navigation controller's selectCards, with null as the third argument.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.movie.MovieTheaterControl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class TheaterClickListener
        implements MovieTheaterControl.OnTheaterClickListener
{
    public void onTheaterClick(Card[] theaters, int index)
    {
        AppNavigator.getInstance().getNavigationController().selectCards(theaters, index, null);
    }

    TheaterClickListener(ResultListFragment resultListFragment)
    {
    }
}
