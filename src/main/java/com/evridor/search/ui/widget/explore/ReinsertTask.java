/*
 * Runs on the Timer's thread, so it posts the reinsert onto the explore view's UI thread instead
 * of touching views itself.
 */
package com.evridor.search.ui.widget.explore;

import java.util.TimerTask;

class ReinsertTask extends TimerTask {

    final ExploreDragListener owner;
    final int index;

    ReinsertTask(ExploreDragListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.exploreView.post(new ReinsertRunnable(this));

    }

}
