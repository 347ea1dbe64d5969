/*
 * Turns gesture-detector callbacks into actions on the list row last stored in pendingView. A long
 * press acts only when no drag is in progress, and a single tap only when taps are enabled and
 * neither a drag nor a removal animation is running.
 */
package com.evridor.search.ui.internal.views;

import com.evridor.search.ui.model.Card;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener extends GestureDetector.SimpleOnGestureListener {
    final DragableListView listView;

    DragGestureListener(DragableListView listView) {
        this.listView = listView;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (!listView.dragging) {
            // Setting swipeRequested makes the touch listener treat the rest of this event as
            // consumed by the detector.
            listView.swipeRequested = true;
            listView.onLongPress(listView.getItemForView(listView.pendingView), listView.pendingView);
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        boolean handled = false;
        if (listView.mSingleTapEnabled && !listView.animatingRemoval && !listView.dragging) {
            listView.onSingleTapUp((Card) listView.getItemForView(listView.pendingView));
            handled = true;
        }
        return handled;
    }
}
