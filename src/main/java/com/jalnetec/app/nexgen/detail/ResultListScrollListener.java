/*
 * Tracks the first visible result in a search list and reports it to the navigation controller
 * when scrolling stops. onScroll corrects for header rows and stores position and counts on the
 * fragment, and onScrollStateChanged passes them on at idle.
 */
package com.jalnetec.app.nexgen.detail;

import android.widget.AbsListView;

import com.evridor.search.ui.widget.searchlist2.SearchListView;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;

class ResultListScrollListener
        implements AbsListView.OnScrollListener
{

    final ResultListFragment owner;

    private final SearchListView listView;

    ResultListScrollListener(ResultListFragment resultListFragment, SearchListView listView)
    {
        owner = resultListFragment;
        this.listView = listView;
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Subtracts header rows and clamps at 0; with one header, first visible 0 gives 0 and
        // first visible 3 gives 2.
        int fixedFirstVisible = (firstVisibleItem - listView.getHeaderViewsCount()) < 0 ? 0 : firstVisibleItem - listView.getHeaderViewsCount();
        if (fixedFirstVisible != owner.listFirstVisible) {
            owner.listFirstVisible = fixedFirstVisible;
            // A pending selection wins over the row reached: after selectResultItem(5), a scroll
            // landing on 4 still reports 5, and the pending value is cleared either way.
            int tmpfirstVisibleIndex = (owner.pendingSelection != null) && (fixedFirstVisible != owner.pendingSelection) ? owner.pendingSelection : fixedFirstVisible;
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
            // Only the idle state reports to navigation; other states are just logged.
            case SCROLL_STATE_IDLE:
                Nimlog.debug("ResultListFragment", "onScrollStateChanged : Enter IDLE first visible item is : " + owner.firstVisibleIndex);
                AppNavigator.getInstance().getNavigationController().onScrollIdle(owner.firstVisibleIndex, owner.visibleItemCount, owner.totalItemCount);
        }
    }
}
