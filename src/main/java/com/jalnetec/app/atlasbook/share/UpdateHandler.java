package com.jalnetec.app.atlasbook.share;

import android.os.Handler;
import android.os.Message;

/**
 * The status screen's handler: a message's what is the dialog to show (exit 3927450, or after a post
 * the posted 2, error 1 or login 4 dialog, which close the progress first).
 */
class UpdateHandler extends Handler {
    private final FacebookUpdateActivity screen;

    UpdateHandler(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 3927450) {
            screen.removeDialog(0);
        }
        screen.showDialog(msg.what);
    }
}
