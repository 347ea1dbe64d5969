package com.evridor.search.ui.widget.explore2;

import android.view.View;

/**
 * At drag start, shows the remove header and hides the dragged cell.
 */
class ExploreDragScrollListener$3 implements Runnable {
    final ExploreDragScrollListener owner;

    ExploreDragScrollListener$3(ExploreDragScrollListener explore) {
        owner = explore;
    }

    @Override
    public void run() {
        owner.owner.removeHeader.setVisibility(View.VISIBLE);
        owner.owner.draggedView.setAlpha(0);
    }
}
