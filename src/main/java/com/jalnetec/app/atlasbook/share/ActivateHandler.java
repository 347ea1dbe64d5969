package com.jalnetec.app.atlasbook.share;

import android.os.Handler;
import android.os.Message;

/**
 * Results for the activation screen, on its thread: the progress closes; a result with no text (what
 * 0) ends the screen, one with a text (what 1, obj the text) shows it in the message dialog.
 */
class ActivateHandler extends Handler {
    private final FacebookActivateActivity screen;

    ActivateHandler(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        screen.removeDialog(0);
        screen.removeDialog(1);
        if (msg.what == 0) {
            screen.finish();
        } else {
            screen.errorMessage = String.valueOf(msg.obj);
            screen.showDialog(2);
        }
    }
}
