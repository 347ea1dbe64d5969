/*
 * When a theater card is swiped to go in the movie theater widget, asks the navigation controller
 * to show that card, with null as the second argument.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.movie.MovieTheaterControl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class MovieTheaterViewEventsListener
        implements MovieTheaterControl.OnMovieTheaterViewEventsListener
{
    public void onSwipeTogo(Card card)
    {
        AppNavigator.getInstance().getNavigationController().showCard(card, null);
    }

    MovieTheaterViewEventsListener(ResultListFragment resultListFragment)
    {
    }
}
