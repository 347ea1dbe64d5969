/*
 * Handles drag events over the explore view's shortcuts so the dragged shortcut can be reordered.
 * Each event first auto-scrolls the scroll view near its edges. Hovering over another shortcut
 * schedules a ReinsertTask on a Timer. That task posts a ReinsertRunnable, which moves the dragged
 * view to the hovered index. The dragActive flag is shared with that runnable. Any later event
 * cancels the timer and sets the flag, so a stale move is dropped. The return value follows the
 * view's edit mode.
 */
package com.evridor.search.ui.widget.explore;

import android.graphics.Rect;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;

import java.util.Timer;

class ExploreDragListener implements View.OnDragListener {
    final ExploreView exploreView;
    /**
     * Replaced with a new Timer on each hover, because a cancelled Timer can no longer schedule
     * tasks.
     */
    private Timer dragTimer = new Timer();
    
    private final Rect viewRect = new Rect();
    private final Rect parentRect = new Rect();
    
    /**
     * False only between scheduling a reinsert and the next drag event; ReinsertRunnable reads it
     * to skip moves that are out of date.
     */
    boolean dragActive = false;

    ExploreDragListener(ExploreView exploreView) {
        this.exploreView = exploreView;
    }

    /**
     * Scrolls up 20 px when the dragged view's top is within half its height of the scroll view's
     * top. For example, with a parent top of 200 and a height of 100, a top of 250 or less scrolls
     * up. It scrolls down when its bottom comes within half its height of the screen bottom.
     */
    private void autoScroll(View dragView) {
        if (dragView.getGlobalVisibleRect(viewRect)) {
            exploreView.scrollView.getGlobalVisibleRect(parentRect);
            if (viewRect.top <= (parentRect.top + viewRect.height() / 2)) {
                exploreView.scrollView.smoothScrollBy(0, -20);
            } else {
                if (viewRect.bottom > (WindowUtils
                        .getScreenHeight(exploreView.getContext()) - viewRect
                        .height() / 2)) {
                    exploreView.scrollView.smoothScrollBy(0, 20);
                }
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // While the explore view is off screen, events are ignored and false is returned.
        boolean isVisible = exploreView.getGlobalVisibleRect(new Rect());
        if (isVisible) {
            autoScroll(v);
            switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                exploreView.draggedView.setAlpha(0f);
                exploreView.draggedView
                    .findViewById(R.id.ltk_suk_interest_irremovable_btn)
                    .setVisibility(View.INVISIBLE);
                dragTimer.cancel();
                dragActive = true;
                break;
            case DragEvent.ACTION_DROP:
                dragTimer.cancel();
                dragActive = true;
                exploreView.draggedView.setAlpha(1f);
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                if (v == exploreView.draggedView) {
                    return exploreView.editMode;
                } else {
                    // move the dragged view to the hovered position after a short delay
                    int index = exploreView.indexOfShortcut(v);
                    dragTimer.cancel();
                    dragActive = true;
                    dragTimer = new Timer();
                    dragActive = false;
                    // After 300 ms the move is posted. A STARTED, DROP, EXITED or ENDED event
                    // before then cancels the timer and marks the drag active.
                    dragTimer.schedule(new ReinsertTask(this, index), 300);
                }
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                dragTimer.cancel();
                dragActive = true;
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                dragTimer.cancel();
                dragActive = true;
                exploreView.draggedView.setAlpha(1f);
                exploreView.draggedView.setBackgroundResource(R.drawable.ltk_suk_list_bubble_selector);
                ((ViewGroup) exploreView.draggedView).getChildAt(0).setAlpha(1f);
                // Ending a drag restores the shortcut's look and leaves edit mode if it was on.
                if (exploreView.editMode) {
                    exploreView.setEditMode(!exploreView.editMode);
                }
                break;
            default:
                break;
            }
            // Returning the edit mode means drag events keep arriving only while shortcuts are
            // editable.
            return exploreView.editMode;
        }
        return false;
    }

}
