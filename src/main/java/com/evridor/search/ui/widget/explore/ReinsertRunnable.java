/*
 * Runs on the UI thread and moves the dragged shortcut to the index stored in its ReinsertTask. It
 * then syncs the quick searches with the grid's new order.
 */
package com.evridor.search.ui.widget.explore;

class ReinsertRunnable implements Runnable {
    final ReinsertTask parentTask;

    ReinsertRunnable(ReinsertTask parentTask) {
        this.parentTask = parentTask;
    }

    @Override
    public void run() {
        // Skipped when a drag event arrived after scheduling, so only the last hover moves the
        // view.
        if (!parentTask.owner.dragActive) {
            parentTask.owner.exploreView.shortcutGrid.removeView(parentTask.owner.exploreView.draggedView);

            parentTask.owner.exploreView.shortcutGrid.addView(parentTask.owner.exploreView.draggedView,
                    parentTask.index);
            parentTask.owner.exploreView.syncQuickSearchesFromGrid();
        }
    }

}
