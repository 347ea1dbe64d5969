/*
 * Reorders the owner's shortcut tiles while one is being dragged, and scrolls the owner's scroller
 * when a shortcut under the drag nears the top or bottom edge. One instance serves every shortcut,
 * so the timer and cancel flag are shared across the grid. Entering a shortcut schedules a
 * DelayedMoveTask 300 ms later, and leaving, dropping or ending the drag cancels it. Work on views
 * is posted to the UI thread through draggedView.post.
 */
package com.evridor.search.ui.widget.explore2;

import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;

import com.evridor.search.ui.internal.utils.WindowUtils;

import java.util.Timer;
import java.util.TimerTask;
import android.view.ViewGroup;

class ExploreDragScrollListener implements View.OnDragListener {
    /**
     * The mover checks this on the UI thread, so a cancel that arrives after the timer fires but
     * before the posted mover runs still stops the move.
     */
    boolean dragCancelled;
    Timer dragTimer;
    private final Rect draggedRect;
    private final Rect scrollerRect;
    final ExploreView owner;

    ExploreDragScrollListener(ExploreView explore) {
        owner = explore;
        // A cancelled Timer can be cancelled again but never scheduled, so the early cancel()
        // calls are harmless and ACTION_DRAG_ENTERED builds a fresh Timer before scheduling.
        dragTimer = new Timer();
        dragTimer.cancel();
        draggedRect = new Rect();
        scrollerRect = new Rect();
        dragCancelled = false;
    }

    private void autoScroll(View draggedView) {
        if (!draggedView.getGlobalVisibleRect(draggedRect)) {
            // do nothing if the dragged view is not visible
            return;
        }

        owner.scroller.getGlobalVisibleRect(scrollerRect);

        // This runs for every drag action. For example, a 200 px tall view with the scroller top
        // at 100 scrolls up by 20 px once its top is at or above 200. The downward test uses the
        // screen height, not the scroller's bottom.
        if (draggedRect.top <= (scrollerRect.top + draggedRect.height() / 2)) {
            // scroll up
            owner.scroller.smoothScrollBy(0, -20);
        } else if (draggedRect.bottom > (WindowUtils.getScreenHeight(owner.getContext()) -
                                         draggedRect.height() / 2)) {
            // scroll down
            owner.scroller.smoothScrollBy(0, 20);
        }
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        Rect refRect = new Rect();

        if (!owner.getGlobalVisibleRect(refRect)) {
            return false;
        }

        autoScroll(view);

        switch (event.getAction()) {
        // Every shortcut with this listener receives ACTION_DRAG_STARTED, so the start runnable
        // may be posted several times; it only sets fixed values.
        case DragEvent.ACTION_DRAG_STARTED:
            owner.draggedView.post(new DragStartRunnable(this));
            dragTimer.cancel();
            dragCancelled = true;
            break;

        case DragEvent.ACTION_DRAG_ENTERED:
            if (view == owner.draggedView) {
                // do nothing if I enter myself
                break;
            }

            // The index is taken now, before the mover removes the dragged view; an unknown view
            // gives the child count.
            int targetIndex = owner.indexOfView(view);

            dragTimer.cancel();
            dragCancelled = true;
            dragTimer = new Timer();

            TimerTask moveTask = new DelayedMoveTask(this, targetIndex);

            dragCancelled = false;
            dragTimer.schedule(moveTask, 300L);
            break;

        case DragEvent.ACTION_DRAG_EXITED:
            dragTimer.cancel();
            dragCancelled = true;
            break;

        case DragEvent.ACTION_DRAG_ENDED:
            owner.draggedView.post(new DragEndReset(this));

            break;

        case DragEvent.ACTION_DROP:
            dragTimer.cancel();
            dragCancelled = true;
            owner.draggedView.setAlpha(1);
            break;

        default:
            break;
        }

        // Returning false to ACTION_DRAG_STARTED outside edit mode means this view gets no further
        // events for that drag.
        return owner.editMode;
    }

    static class DelayedMoveTask extends TimerTask {
        final ExploreDragScrollListener owner;
        final int index;

        DelayedMoveTask(ExploreDragScrollListener explore, int index) {
            owner = explore;
            this.index = index;
        }

        @Override
        public void run() {
            // TimerTask.run executes on the Timer's thread, so the grid change is posted to the UI
            // thread.
            owner.owner.draggedView.post(new DraggedViewMover(this));
        }

        static class DraggedViewMover implements Runnable {
            final DelayedMoveTask task;

            DraggedViewMover(DelayedMoveTask moveTask) {
                task = moveTask;
            }

            @Override
            public void run() {
                if (!task.owner.dragCancelled) {
                    task.owner.owner
                    .shortcutGrid
                    .removeView(task.owner.owner.draggedView);
                    // Example: with the dragged tile at 1 and the target at 3, removal shifts the
                    // target to 2, so inserting at 3 lands just after it; dragging from 4 onto 1
                    // lands just before.
                    task.owner.owner
                    .shortcutGrid
                    .addView(
                        task.owner.owner.draggedView,
                        task.index);

                    task.owner.owner.syncQuickSearches();
                }
            }
        }
    }

    static class DragEndReset implements Runnable {
        final ExploreDragScrollListener owner;

        DragEndReset(ExploreDragScrollListener explore) {
            owner = explore;
        }

        @Override
        public void run() {
            owner.owner.removeHeader.setVisibility(View.GONE);
            owner.dragTimer.cancel();
            owner.dragCancelled = true;
            // Undoes both hides: the whole view's alpha from DragStartRunnable and its first
            // child's alpha from the long click.
            owner.owner.draggedView.setAlpha(1);
            ((ViewGroup)owner.owner.draggedView).getChildAt(0).setAlpha(1);
            owner.owner.setEditMode(false);
        }
    }

    static class DragStartRunnable implements Runnable {
        final ExploreDragScrollListener owner;

        DragStartRunnable(ExploreDragScrollListener explore) {
            owner = explore;
        }

        @Override
        public void run() {
            owner.owner.removeHeader.setVisibility(View.VISIBLE);
            owner.owner.draggedView.setAlpha(0);
        }
    }
}
