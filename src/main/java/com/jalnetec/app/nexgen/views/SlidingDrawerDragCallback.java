/*
 * ViewDragHelper callback that drives vertical dragging of a SlidingDrawerLayout's dragView. It
 * reads and writes fields on the layout. The touch position and dragBoundsChecker decide capture,
 * activePointerId ties the drag to one pointer until release, and dragTop records each new
 * position. Moves are clamped between 0 and height minus handle height, turned into a slide offset
 * and dispatched through the layout. On release, the drawer either snaps with animateViewTo or
 * settles with settleAt, chosen by slideDirection, fling velocity and openThreshold.
 */
package com.jalnetec.app.nexgen.views;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SlidingDrawerDragCallback extends ViewDragHelper.Callback {
    final SlidingDrawerLayout layout;

    SlidingDrawerDragCallback(SlidingDrawerLayout slidingDrawerLayout) {
        this.layout = slidingDrawerLayout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        // Capture needs either no pointer in use or the same pointer, plus the touch on dragView.
        // The touch must also be inside the bounds checker's area and capturable, or else on the
        // handle.
        if ((this.layout.activePointerId == -1 || this.layout.activePointerId == pointerId) && ((this.layout.dragBoundsChecker != null && this.layout.dragBoundsChecker.isWithinBounds(this.layout.touchX, this.layout.touchY) && child != null && child == this.layout.dragView && this.layout.dragBoundsChecker.canCapture(this.layout.touchX, this.layout.touchY)) || (child != null && child == this.layout.dragView && this.layout.isTouchOnHandle(this.layout.touchX, this.layout.touchY)))) {
            this.layout.activePointerId = pointerId;
            return true;
        }
        return false;
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // The allowed range runs from 0 to height minus handle height; for example, height 1000
        // and handle 80 allow tops 0 to 920.
        if (top < 0) {
            return 0;
        }
        if (top > this.layout.getHeight() - this.layout.getHandleHeight()) {
            return this.layout.getHeight() - this.layout.getHandleHeight();
        }
        return top;
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // Idle handling runs before the layout dispatches the new state.
        if (state == ViewDragHelper.STATE_IDLE) {
            this.layout.onDragIdle();
        }
        SlidingDrawerLayout.dispatchDragStateChanged(this.layout, state);
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        // dragTop keeps the unclamped top, while the offset below uses the clamped one.
        this.layout.dragTop = top;
        // Clamping keeps the offset between 0 and 1 even for tops past the range, such as height
        // after settling. The offset is 1 at top 0, and with range 920, top 460 gives 0.5.
        float slideOffset = 1.0f - ((float) clampViewPositionVertical(changedView, top, dy) / (this.layout.getHeight() - this.layout.getHandleHeight()));
        SlidingDrawerLayout.dispatchSlide(this.layout, slideOffset);
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        if (releasedChild != this.layout.dragView) {
            return;
        }
        // Clearing the pointer lock lets the next touch, with any pointer, capture again.
        this.layout.activePointerId = -1;
        int top = releasedChild.getTop();
        // With snapOnHandleTouch, a release within handle size of the top (SLIDE_DOWN) or the
        // bottom (SLIDE_UP) with the touch on the handle animates straight to the far end,
        // skipping the velocity rules below.
        if (this.layout.snapOnHandleTouch) {
            if (this.layout.slideDirection == SlidingDrawerLayout.SLIDE_DOWN) {
                if (top < this.layout.handleMetrics.getHandleSize() && this.layout.isTouchOnHandle(this.layout.touchX, this.layout.touchY)) {
                    this.layout.animateViewTo(releasedChild, releasedChild.getLeft(), this.layout.getHeight());
                    return;
                }
            } else if (this.layout.slideDirection == SlidingDrawerLayout.SLIDE_UP && this.layout.getHeight() - top < this.layout.handleMetrics.getHandleSize() && this.layout.isTouchOnHandle(this.layout.touchX, this.layout.touchY)) {
                this.layout.animateViewTo(releasedChild, releasedChild.getLeft(), 0);
                return;
            }
        }
        if (this.layout.slideDirection == SlidingDrawerLayout.SLIDE_DOWN) {
            int finalTop = 0;
            // SLIDE_DOWN settles at height on a downward fling, or when past openThreshold of
            // the range and not flung upward; otherwise it settles at 0. For example, range 920
            // and threshold 0.5 send top 500 with no fling down.
            if (yvel >= this.layout.minFlingVelocity || (top > (this.layout.getHeight() - this.layout.getHandleHeight()) * this.layout.openThreshold && yvel > -this.layout.minFlingVelocity)) {
                finalTop = this.layout.getHeight();
            }
            this.layout.settleAt(releasedChild.getLeft(), finalTop);
        } else if (this.layout.slideDirection == SlidingDrawerLayout.SLIDE_UP) {
            int finalTop = 0;
            // SLIDE_UP mirrors this. It settles at 0 on an upward fling, or when above (1 -
            // openThreshold) of the range and not flung downward; otherwise it settles at height.
            if (!(yvel <= -this.layout.minFlingVelocity) && (!(top < (this.layout.getHeight() - this.layout.getHandleHeight()) * (1.0f - this.layout.openThreshold)) || !(yvel < this.layout.minFlingVelocity))) {
                finalTop = this.layout.getHeight();
            }
            this.layout.settleAt(releasedChild.getLeft(), finalTop);
        }
    }
}
