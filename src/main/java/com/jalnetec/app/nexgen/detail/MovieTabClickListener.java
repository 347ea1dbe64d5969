/*
 * On a movie tab tap, asks navigation to show the movie tab and marks the fragment's content as
 * TYPE_MOVIE, which the drag gate and selectTheaterItem read.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class MovieTabClickListener
        implements View.OnClickListener
{
    final ResultListFragment owner;

    public void onClick(View v)
    {
        AppNavigator.getInstance().getNavigationController().showMovieTab();
        owner.contentType = ResultListFragment.TYPE_MOVIE;
    }

    MovieTabClickListener(ResultListFragment resultListFragment)
    {
        owner = resultListFragment;
    }
}
