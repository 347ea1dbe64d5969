/*
 * Drives horizontal swiping of rows in a DragableListView, using fields shared on the list view as
 * per-gesture state. Each event updates the selector, records the touched row in pendingView and
 * goes to the gesture detector first. Only when the detector does not consume it and no long press
 * requested a swipe does the code handle moves, releases and cancels itself. DOWN resets the
 * state, so a gesture's later events depend on it.
 */
package com.evridor.search.ui.internal.views;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that drags rows on their sides.
 *
 */
class DragTouchListener implements View.OnTouchListener {

    final DragableListView listView;

    /**
     * Makes the time-based long press in the MOVE path fire at most once per gesture; cleared on
     * every DOWN.
     */
    private boolean longPressHandled;

    DragTouchListener(DragableListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Later deltas are measured from this start x, and the long-press and tap timing from
            // this time.
            listView.lastTapTime  = System.currentTimeMillis();
            listView.swipeOffset = e.getX();
            listView.dragging    = false;
            longPressHandled     = false;
        }
        listView.activeSelector(e, view);
        // Set before the detector runs so that DragGestureListener callbacks act on this row.
        listView.pendingView = view;
        if (!listView.gestureDetector.onTouchEvent(e) && !listView.swipeRequested) {

            // multi-finger event or animatingRemoval
            if (e.getPointerCount() > 1 || listView.animatingRemoval ||
                    (listView.dragging && view != listView.mSwipingView)) {
                // While one row is dragged, other rows' events are swallowed rather than handled.
                return true;
            }

            switch (e.getAction()) {
                case MotionEvent.ACTION_MOVE: {
                    // A finger held still past the timeout without dragging counts as a long press
                    // even if it moves slightly.
                    if (!listView.dragging && System.currentTimeMillis() - listView.lastTapTime >= listView.longPressTimeout) {
                        if (!longPressHandled) {
                            longPressHandled = true;
                            listView.gestureListener.onLongPress(e);
                        }
                    } else {
                        // Adding the row's current translation turns the view-local x back into
                        // the distance moved since DOWN, because the row itself moves under the
                        // finger.
                        float deltaX = e.getX() + view.getTranslationX() - listView.swipeOffset;
                        float deltaXAbs = Math.abs(deltaX);
                        if (!listView.dragging && deltaXAbs > listView.touchSlop) {
                            if (listView.isItemMappable(view)) {
                                listView.dragging = true;
                                listView.mSingleTapEnabled = false;
                                listView.mSwipingView = view;
                                // Stops the parent from taking over the event stream once a
                                // horizontal drag has started.
                                listView.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                        if (listView.dragging && view == listView.mSwipingView) {
                            listView.swipeView(view, deltaX);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (listView.dragging) {
                        float deltaTranslate = e.getX() + view.getTranslationX() - listView.swipeOffset;
                        float deltaTranslateAbs = Math.abs(deltaTranslate);
                        float alpha;
                        float targetTranslate;
                        // Did we swipe far enough to hide it or only to return it?
                        if (deltaTranslateAbs > view.getWidth() / 2) {
                            // item must be swiped away
                            alpha = deltaTranslateAbs / (float) view.getWidth();
                            // move off screen in the swipe direction
                            targetTranslate = deltaTranslate < 0 ? -view.getWidth() : view.getWidth();
                        } else {
                            // item must be returned
                            alpha = 1 - deltaTranslateAbs / (float) view.getWidth();
                            targetTranslate = 0;
                        }
                        // The animation time shrinks as alpha grows: for width 400 and delta 300,
                        // 300 > 200 so alpha = 0.75, the row goes to 400 and takes 500 * 0.25 =
                        // 125 ms; delta 100 returns it to 0 with alpha 0.75, also 125 ms.
                        long duration = (int) (500 * (1 - alpha));
                        listView.finishSwipe(view, targetTranslate, duration);
                    } else {
                        // see the handler onSingleTapUp()
                        long pressedTime = System.currentTimeMillis() - listView.lastTapTime;
                        if (pressedTime < listView.longPressTimeout) {
                            // Re-enables taps, which the drag start turned off, so that
                            // onSingleTapUp passes its check.
                            listView.mSingleTapEnabled = true;
                            listView.gestureListener.onSingleTapUp(e);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    // A cancelled gesture puts the row back at zero offset and restores its
                    // selector background.
                    listView.swipeView(view, 0);
                    listView.applySelectorBackground(view, true);
                    break;
                }
            }
        } else {
            // Do not continue the task when long click happened
            if (listView.swipeRequested) {
                // After a detector long press, this keeps the MOVE path from firing it a second
                // time; swipeRequested is cleared so the next events are handled manually.
                longPressHandled = true;
            }
            listView.swipeRequested = false;
        }

        return true;
    }

}
