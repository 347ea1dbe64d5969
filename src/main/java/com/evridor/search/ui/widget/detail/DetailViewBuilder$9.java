/*
 * Scroll listener that passes both scroll callbacks straight through to the builder's
 * scrollListener when one is set, and otherwise ignores them.
 */
package com.evridor.search.ui.widget.detail;

import android.widget.AbsListView;

class DetailViewBuilder$9
    implements AbsListView.OnScrollListener
{

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Each callback repeats the null check because scrollListener is read fresh from the
        // builder every time.
        if(builder.scrollListener != null)
            builder.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        if(builder.scrollListener != null)
            builder.scrollListener.onScrollStateChanged(view, scrollState);
    }

    final DetailViewBuilder builder;

    DetailViewBuilder$9(DetailViewBuilder builder)
    {
        this.builder = builder;
    }
}
