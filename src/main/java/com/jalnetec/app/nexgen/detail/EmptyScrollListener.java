/*
 * A scroll listener for DetailFragment whose two callbacks ignore their arguments, so a list using
 * it never changes the fragment's scroll state, unlike ScrollTrackingListener.
 */
package com.jalnetec.app.nexgen.detail;

import android.widget.AbsListView;

class EmptyScrollListener implements AbsListView.OnScrollListener
{

    final DetailFragment owner;

    EmptyScrollListener(final DetailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount)
    {
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
    }
}
