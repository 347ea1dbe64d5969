package com.jalnetec.app.nexgen.views;

/**
 * Drawer events of {@link SlidingDrawerLayout}; a listener overrides the ones it needs.
 */
public abstract class SlidingDrawerListener2 {
    /** The drawer came fully up. */
    public void onDrawerOpened() {
    }

    /** The drawer went down out of sight. */
    public void onDrawerClosed() {
    }

    /** The drawer rests part-way up. */
    public void onDrawerPeeked() {
    }

    /** The drawer is down to its handle, or out of sight. */
    public void onTrayClosed() {
    }

    /** How far up the drawer is: 1 fully up, 0 down to its handle. */
    public void onDrawerSlide(float percentage) {
    }

    /** Drag state: 0 idle, 1 dragging, 2 settling. */
    public void onDrawerStateChanged(int state) {
    }
}
