/*
 * Scroll listener that forwards both scroll callbacks to the builder's scrollListener, and does
 * nothing for either when that listener is null.
 */
package com.evridor.search.ui.widget.detail;

import android.widget.AbsListView;

class DetailViewBuilder$8
    implements android.widget.AbsListView.OnScrollListener
{

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // scrollListener is read from the builder on every event, so a listener set or cleared
        // after this one was attached still takes effect.
        if(builder.scrollListener != null)
            builder.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        Math.abs(builder.headerView.getTop());
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if(builder.scrollListener != null)
            builder.scrollListener.onScrollStateChanged(view, scrollState);
    }

    final DetailViewBuilder builder;

    DetailViewBuilder$8(DetailViewBuilder builder)
    {
        this.builder = builder;
    }
}
