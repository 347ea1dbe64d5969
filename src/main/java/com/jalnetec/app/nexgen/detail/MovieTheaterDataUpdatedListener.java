/*
 * Passes refreshed theater cards from the movie theater widget to the navigation controller, while
 * refreshed movie lists are received and dropped. The fragment handed to the constructor is not
 * kept.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.movie.MovieTheaterControl;
import com.jalnetec.app.nexgen.search.AppNavigator;

class MovieTheaterDataUpdatedListener
        implements MovieTheaterControl.OnDataUpdatedListener
{
    public void onTheatersUpdated(Card[] theaters)
    {
        AppNavigator.getInstance().getNavigationController().onTheatersUpdated(theaters);
    }

    public void onMoviesUpdated(ProxMatchContent[] movies)
    {
    }

    MovieTheaterDataUpdatedListener(ResultListFragment resultListFragment)
    {
    }
}
