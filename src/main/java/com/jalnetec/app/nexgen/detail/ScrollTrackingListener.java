/*
 * Measures how far the detail list's first row has scrolled and reports that offset to the
 * fragment and the navigation controller. Nothing is done while scrollLocked is set. While
 * pageChanging or hasPendingUpdate is set, the offset is only stored in pendingIndex.
 */
package com.jalnetec.app.nexgen.detail;

import android.view.View;
import android.widget.AbsListView;

import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.search.AppNavigator;

class ScrollTrackingListener implements AbsListView.OnScrollListener
{
    final DetailFragment owner;

    ScrollTrackingListener(final DetailFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onScroll(final AbsListView view, final int firstVisibleItem,
            final int visibleItemCount, final int totalItemCount)
    {
        if (owner.scrollLocked)
            return;
        // Measured only while the first row is on screen: the offset is the absolute top of child
        // 0, so a top of -120 gives 120.
        if (view.getFirstVisiblePosition() <= 0 && view.getChildCount() > 0)
        {
            final View child = view.getChildAt(0);
            final int newScrollPos = Math.abs(child.getTop());
            if (!owner.pageChanging && !owner.hasPendingUpdate)
            {
                // An offset equal to the stored pendingIndex is not reported again, so repeated
                // callbacks at the same spot send nothing.
                if (owner.pendingIndex != newScrollPos)
                {
                    owner.setScrollPosition(newScrollPos);

                    owner.pendingIndex = newScrollPos;
                    Nimlog.debug("DetailFragment", "scroll val : " + newScrollPos);
                    AppNavigator.getInstance().getNavigationController()
                            .updateScrollPosition(newScrollPos);
                }
            }
            else
            {
                // Kept up to date while reporting is paused. Once reporting resumes, only an
                // offset that differs from the latest one stored here is sent.
                owner.pendingIndex = newScrollPos;
            }
        }
    }

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
    }
}
