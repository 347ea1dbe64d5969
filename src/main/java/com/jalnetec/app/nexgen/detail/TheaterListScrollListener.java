/*
 * Does for the movie/theater view what ResultListScrollListener does for the search lists. It
 * tracks the first visible row, lets a pending selection override it, and reports position and
 * counts to navigation when scrolling goes idle.
 */
package com.jalnetec.app.nexgen.detail;

import android.widget.AbsListView;

import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;

class TheaterListScrollListener
        implements AbsListView.OnScrollListener
{

    final ResultListFragment owner;

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Compared against theaterFirstVisible, which is kept apart from the search list's value,
        // so a match left by the other list cannot hold back this update; firstVisibleItem is used
        // as given.
        if (firstVisibleItem != owner.theaterFirstVisible) {
            owner.theaterFirstVisible = firstVisibleItem;
            // A pending index from selectTheaterItem is reported in place of the row actually
            // reached, then cleared.
            int tmpfirstVisibleIndex = (owner.pendingSelection != null) && (firstVisibleItem != owner.pendingSelection) ? owner.pendingSelection : firstVisibleItem;
            owner.pendingSelection = null;
            owner.firstVisibleIndex = tmpfirstVisibleIndex;
            owner.totalItemCount = totalItemCount;
            owner.visibleItemCount = visibleItemCount;
        }
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        Nimlog.debug("ResultListFragment", "onScrollStateChanged : " + scrollState);
        switch (scrollState)
        {
            case SCROLL_STATE_IDLE:
                Nimlog.debug("ResultListFragment", "onScrollStateChanged : Enter IDLE first visible item is : " + owner.firstVisibleIndex);
                // firstVisibleIndex and the counts are shared with the search list listener, so
                // this reports whichever list updated them last.
                AppNavigator.getInstance().getNavigationController().onScrollIdle(owner.firstVisibleIndex, owner.visibleItemCount, owner.totalItemCount);
        }
    }

    TheaterListScrollListener(ResultListFragment resultListFragment)
    {
        owner = resultListFragment;
    }
}
