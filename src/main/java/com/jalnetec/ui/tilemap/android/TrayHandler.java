package com.jalnetec.ui.tilemap.android;

import android.os.Handler;
import android.os.Message;

/**
 * The tray's messages: 0 closes an open tray (the auto-close after a peek), 1 moves a slide one step.
 */
class TrayHandler extends Handler {

    private final TrayHandle tray;

    TrayHandler(TrayHandle tray) {
        this.tray = tray;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            tray.autoCloseTask.run();
            break;
        case 1:
            tray.settle();
            break;
        }
    }
}
