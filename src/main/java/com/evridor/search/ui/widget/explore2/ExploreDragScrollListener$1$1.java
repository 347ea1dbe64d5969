package com.evridor.search.ui.widget.explore2;

class ExploreDragScrollListener$1$1 implements Runnable {
    final ExploreDragScrollListener$1 task;

    ExploreDragScrollListener$1$1(ExploreDragScrollListener$1 moveTask) {
        task = moveTask;
    }

    @Override
    public void run() {
        // Runs on the UI thread. It is skipped if the drag exited, dropped or ended after the task
        // was scheduled. Removing and then re-adding places the view at the target index before
        // the order is saved.
        if (!task.owner.dragCancelled) {
            task.owner.owner
            .shortcutGrid
            .removeView(task.owner.owner.draggedView);
            task.owner.owner
            .shortcutGrid
            .addView(
                task.owner.owner.draggedView,
                task.index);

            task.owner.owner.syncQuickSearches();
        }
    }
}
