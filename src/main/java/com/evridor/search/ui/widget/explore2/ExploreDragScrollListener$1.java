package com.evridor.search.ui.widget.explore2;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, so it only posts the move to the UI thread.
 */
class ExploreDragScrollListener$1 extends TimerTask {
    final ExploreDragScrollListener owner;
    final int index;

    ExploreDragScrollListener$1(ExploreDragScrollListener explore, int index) {
        owner = explore;
        this.index = index;
    }

    @Override
    public void run() {
        owner.owner.draggedView.post(new ExploreDragScrollListener$1$1(this));
    }
}
