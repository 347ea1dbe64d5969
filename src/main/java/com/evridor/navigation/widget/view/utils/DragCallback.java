/*
 * Moves a SlidingDrawerLayout's drawer view vertically in response to ViewDragHelper callbacks,
 * keeping its top between 0 and the layout height minus the handle height. Capture records the
 * active pointer. Each position change recomputes slideOffset and reports it to the layout. On
 * release, the code picks a resting top from drawerState (100 or 101), touch slop, velocity and
 * flingTriggerProportion. On reaching the idle state, the layout updates its drawer state before
 * it receives the new drag state.
 */
package com.evridor.navigation.widget.view.utils;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class DragCallback extends ViewDragHelper.Callback {

    final SlidingDrawerLayout drawerLayout;
    
    DragCallback(SlidingDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }
    
    /**
     * Example: with height 800 and handle 100, a top of 750 becomes 700 and a top of -20 becomes
     * 0.
     */
    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        if (top < 0) {
            top = 0;
        } else if (top > drawerLayout.getHeight() - drawerLayout.getHandleHeight()) {
            top = drawerLayout.getHeight() - drawerLayout.getHandleHeight();
        }
        return top;
    }
    
    @Override
    public void onViewDragStateChanged(int state) {
        if (state == ViewDragHelper.STATE_IDLE) {
            drawerLayout.updateDrawerState();
        }
        drawerLayout.setDraggingState(state);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top,
            int dx, int dy) {
        int newTop = clampViewPositionVertical(changedView, top, dy);
        // slideOffset is 1 at top 0 and 0 at the lowest top; with a 700 range, top 350 gives 0.5.
        drawerLayout.slideOffset = 1 - (float)newTop / (float)(drawerLayout.getHeight() - drawerLayout.getHandleHeight());
        float temp = drawerLayout.slideOffset;
        drawerLayout.notifyPositionChanged(temp);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (releasedChild != drawerLayout.drawerView) {
            return;
        }
        // Clearing activePointerId lets tryCaptureView accept any pointer for the next drag.
        drawerLayout.activePointerId = -1;
        final int top = releasedChild.getTop();

        // In state 100, a release with top under dragHelper.getTouchSlop() slides to the lowest position. In
        // state 101, one within that distance of the lowest position slides to top 0.
        if (drawerLayout.allowSingleTap) {
            if (drawerLayout.drawerState == 100) {
                if (top < drawerLayout.dragHelper.getTouchSlop()) {
                    drawerLayout.smoothSlideChild(releasedChild, releasedChild.getLeft(), drawerLayout.getHeight() - drawerLayout.getHandleHeight());
                    return;
                }

            } else if (drawerLayout.drawerState == 101) {
                if (drawerLayout.getHeight() - top - drawerLayout.getHandleHeight() < drawerLayout.dragHelper.getTouchSlop()) {
                    drawerLayout.smoothSlideChild(releasedChild, releasedChild.getLeft(), 0);
                    return;
                }
            }
        }

        if (drawerLayout.drawerState == 100) {
            int targetTop;
            // Goes to the lowest top on a downward fling of at least flingTriggerVelocity, or when
            // past flingTriggerProportion of the range without a fast upward fling; otherwise to
            // 0. Example: range 700, proportion 0.3, top 250, yvel 0 gives 250 > 210, so lowest.
            targetTop = (yvel >= drawerLayout.flingTriggerVelocity || top > ((drawerLayout.getHeight() - drawerLayout.getHandleHeight()) * drawerLayout.flingTriggerProportion) && yvel > -drawerLayout.flingTriggerVelocity) ? 
                    drawerLayout.getHeight() - drawerLayout.getHandleHeight() : 0;
            drawerLayout.settleDrawerAt(releasedChild.getLeft(), targetTop);

        } else if (drawerLayout.drawerState == 101) {
            int targetTop;
            // Mirrors state 100: a fast upward fling, or a top under (1 - proportion) of the range
            // without a fast downward fling, sends it to 0.
            targetTop = (yvel <= -drawerLayout.flingTriggerVelocity || (top < ((drawerLayout.getHeight() - drawerLayout.getHandleHeight()) * (1 - drawerLayout.flingTriggerProportion)) && yvel < drawerLayout.flingTriggerVelocity)) ?
                    0 : drawerLayout.getHeight() - drawerLayout.getHandleHeight();
            drawerLayout.settleDrawerAt(releasedChild.getLeft(), targetTop);
        }
    }
    
    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // While one pointer owns the drag, no other pointer can take over.
        if (drawerLayout.activePointerId != -1 && drawerLayout.activePointerId != pointerId) {
            return false;
        }

        // The last recorded touch point must lie inside the drawer, so lastTouchX and lastTouchY
        // must be current when the helper asks.
        if (child != null && child == drawerLayout.drawerView && drawerLayout.isPointInDrawer(drawerLayout.lastTouchX, drawerLayout.lastTouchY)) {
            drawerLayout.activePointerId = pointerId;
            return true;
        }
        return false;
    }
}
