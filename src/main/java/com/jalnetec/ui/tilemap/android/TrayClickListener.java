package com.jalnetec.ui.tilemap.android;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch in the tray's content keeps the tray open: the pending auto-close is dropped. The touch goes
 * on to the content.
 */
class TrayClickListener implements View.OnTouchListener {

    private final TrayHandle tray;

    TrayClickListener(TrayHandle tray) {
        this.tray = tray;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        tray.handler.removeMessages(0);
        return false;
    }
}
