package com.jalnetec.ui.tilemap.android;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Flings on the tray's handle: toward the content side opens the tray, away from it shuts it.
 */
class TrayGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final TrayHandle tray;

    TrayGestureListener(TrayHandle tray) {
        this.tray = tray;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        float v = tray.orientation == TrayHandle.VERTICAL ? velocityY : velocityX;
        tray.velocity = v;
        // a bottom or right tray opens toward the top or left
        boolean opening = (tray.mode == TrayHandle.POSITION_BOTTOM || tray.mode == TrayHandle.POSITION_RIGHT) ? v < 0 : v > 0;
        if (opening != tray.collapsed) {
            return false;
        }
        tray.state = TrayState.FLYING;
        TrayTouchListener.toggle(tray);
        return true;
    }
}
