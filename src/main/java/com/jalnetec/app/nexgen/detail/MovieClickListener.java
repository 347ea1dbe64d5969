/*
 * Relays a movie tap from the movie theater widget to the owning result fragment, which hands it
 * to navigation.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.widget.movie.MovieTheaterControl;

import java.util.Date;

class MovieClickListener
        implements MovieTheaterControl.OnMovieClickListener
{
    final ResultListFragment owner;

    public void onMovieClick(ProxMatchContent[] movies, Date[] airTimes, int index)
    {
        // Reorders the arguments to fit selectMovie's (movies, index, dates) order.
        owner.selectMovie(movies, index, airTimes);
    }

    MovieClickListener(ResultListFragment resultListFragment)
    {
        owner = resultListFragment;
    }
}
