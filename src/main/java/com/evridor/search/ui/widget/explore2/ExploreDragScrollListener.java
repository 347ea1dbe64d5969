package com.evridor.search.ui.widget.explore2;

import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;

import com.evridor.search.ui.internal.utils.WindowUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Drag listener on each shortcut. It scrolls when the drag nears an edge, and after a 300 ms hover
 * over another shortcut it moves the dragged view to that position.
 */
class ExploreDragScrollListener implements View.OnDragListener {
    /**
     * Read by the posted move. It is set whenever the pending timer is cancelled, so a move that
     * is already queued does nothing.
     */
    boolean dragCancelled;
    Timer dragTimer;
    private final Rect draggedRect;
    private final Rect scrollerRect;
    final ExploreView owner;

    ExploreDragScrollListener(ExploreView explore) {
        owner = explore;
        dragTimer = new Timer();
        dragTimer.cancel();
        draggedRect = new Rect();
        scrollerRect = new Rect();
        dragCancelled = false;
    }

    /**
     * Scrolls 20 px up when the view's top is within half its height of the scroller's top. It
     * scrolls 20 px down when the bottom is within half its height of the screen bottom. For
     * example, a 200 px cell starts scrolling up 100 px below the top.
     */
    private void autoScroll(View draggedView) {
        if (!draggedView.getGlobalVisibleRect(draggedRect)) {
            // do nothing if the dragged view is not visible
            return;
        }

        owner.scroller.getGlobalVisibleRect(scrollerRect);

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

        // Every event is ignored while the explore view is not visible on screen.
        if (!owner.getGlobalVisibleRect(refRect)) {
            return false;
        }

        autoScroll(view);

        switch (event.getAction()) {
        case DragEvent.ACTION_DRAG_STARTED:
            owner.draggedView.post(new ExploreDragScrollListener$3(this));
            dragTimer.cancel();
            dragCancelled = true;
            break;

        case DragEvent.ACTION_DRAG_ENTERED:
            if (view == owner.draggedView) {
                // do nothing if I enter myself
                break;
            }

            int targetIndex = owner.indexOfView(view);

            // A cancelled java.util.Timer cannot schedule again, so a new Timer is made for each
            // hover.
            dragTimer.cancel();
            dragCancelled = true;
            dragTimer = new Timer();

            TimerTask moveTask = new ExploreDragScrollListener$1(this, targetIndex);

            dragCancelled = false;
            dragTimer.schedule(moveTask, 300L);
            break;

        case DragEvent.ACTION_DRAG_EXITED:
            dragTimer.cancel();
            dragCancelled = true;
            break;

        case DragEvent.ACTION_DRAG_ENDED:
            owner.draggedView.post(new ExploreDragScrollListener$2(this));

            break;

        case DragEvent.ACTION_DROP:
            dragTimer.cancel();
            dragCancelled = true;
            owner.draggedView.setAlpha(1);
            break;

        default:
            break;
        }

        // Whether the drag is accepted follows edit mode; false at drag start means this view gets
        // no further events from that drag.
        return owner.editMode;
    }
}
