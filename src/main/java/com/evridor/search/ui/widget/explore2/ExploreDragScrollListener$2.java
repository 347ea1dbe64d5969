package com.evridor.search.ui.widget.explore2;

import android.view.View;
import android.view.ViewGroup;

/**
 * Cleanup at drag end: hides the remove header, cancels any pending move, restores both alphas and
 * leaves edit mode.
 */
class ExploreDragScrollListener$2 implements Runnable {
    final ExploreDragScrollListener owner;

    ExploreDragScrollListener$2(ExploreDragScrollListener explore) {
        owner = explore;
    }

    @Override
    public void run() {
        owner.owner.removeHeader.setVisibility(View.GONE);
        owner.dragTimer.cancel();
        owner.dragCancelled = true;
        owner.owner.draggedView.setAlpha(1);
        ((ViewGroup)owner.owner.draggedView).getChildAt(0).setAlpha(1);
        owner.owner.setEditMode(false);
    }
}
