package com.jalnetec.app.atlasbook.navigation;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The navigation root's gestures: a sideways fling moves to the next or previous navigation view,
 * as the header arrows do; every other touch goes on to the views.
 */
class RootGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** A fling counts when it moves at least this far sideways, more than up or down. */
    static final float MIN_FLING = 120;

    private final NavigationRootView root;

    RootGestureListener(NavigationRootView root) {
        this.root = root;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        if (Math.abs(dx) < MIN_FLING || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        // a fling to the left shows what lies to the right
        return root.activity.onForwardAction(ForwardAction.create(root.activity.getMode(),
                dx < 0 ? (byte) 1 : (byte) 0, (short) 0, root.activity.getCurrentTrip()));
    }
}
