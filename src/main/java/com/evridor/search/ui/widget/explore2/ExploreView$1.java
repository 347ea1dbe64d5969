package com.evridor.search.ui.widget.explore2;

import android.view.ViewTreeObserver;

/**
 * Triggers refresh() on the first global layout after the configuration orientation changes;
 * layouts without a change are ignored.
 */
class ExploreView$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    int lastOrientation;
    final ExploreView owner;

    ExploreView$1(ExploreView explore) {
        owner = explore;
        lastOrientation = owner.mContext.getResources().getConfiguration().orientation;
    }

    @Override
    public void onGlobalLayout() {
        int cur = owner.mContext.getResources().getConfiguration().orientation;

        if (lastOrientation != cur) {
            owner.refresh();
        }

        lastOrientation = cur;
    }
}
