package com.jalnetec.ui.tilemap.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the tray's handle: a fling slides the tray open or shut (through its gesture detector), a
 * tap toggles it.
 */
class TrayTouchListener implements View.OnTouchListener {

    private final TrayHandle tray;

    TrayTouchListener(TrayHandle tray) {
        this.tray = tray;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (tray.animating) {
            return true;
        }
        if (tray.gestureDetector.onTouchEvent(event) && tray.state == TrayState.FLYING) {
            return true;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if (tray.collapsed) {
                // lays the content out before it slides in
                tray.contentView.setVisibility(View.VISIBLE);
                tray.state = TrayState.ABOUT_TO_ANIMATE;
            }
            return true;
        case MotionEvent.ACTION_UP:
            toggle(tray);
            return true;
        default:
            return false;
        }
    }

    /** Slides an open tray shut and a shut one open; open is offset 0, shut the content's size back. */
    static void toggle(TrayHandle tray) {
        int size = tray.orientation == TrayHandle.VERTICAL ? tray.contentHeight : tray.contentWidth;
        if (tray.collapsed) {
            tray.collapsed = false;
            tray.contentView.setVisibility(View.VISIBLE);
            tray.updateBackground();
            tray.trackTo(-size, 0);
        } else {
            tray.collapsed = true;
            tray.trackTo(0, -size);
        }
        if (!tray.animating) {
            // too small to slide: it is there at once
            tray.offsetX = 0;
            tray.state = TrayState.READY;
            if (tray.collapsed) {
                tray.contentView.setVisibility(View.GONE);
            }
            tray.updateBackground();
            tray.invalidate();
        }
    }
}
