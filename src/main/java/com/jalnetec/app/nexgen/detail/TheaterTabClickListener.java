/*
 * On a theater tab tap, asks navigation to show the theater tab and marks the fragment's content
 * as TYPE_THEATER, which the drag gate and selectTheaterItem read.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;

import com.jalnetec.app.nexgen.search.AppNavigator;

class TheaterTabClickListener
        implements View.OnClickListener
{
    final ResultListFragment owner;

    public void onClick(View v)
    {
        AppNavigator.getInstance().getNavigationController().showTheaterTab();
        owner.contentType = ResultListFragment.TYPE_THEATER;
    }

    TheaterTabClickListener(ResultListFragment resultListFragment)
    {
        owner = resultListFragment;
    }
}
