package com.jalnetec.app.atlasbook.share;

import android.os.Handler;
import android.os.Message;

/** The new message screen's handler: a send ended (SENT closes the screen, FAILED shows why). */
class MessageHandler extends Handler {
    static final int SENT = 1;
    static final int FAILED = 2;

    private final PlaceMsgNewActivity screen;

    MessageHandler(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void handleMessage(Message msg) {
        screen.dismissSafeDialog(0);
        if (msg.what == SENT) {
            screen.finish();
        } else if (msg.what == FAILED) {
            screen.removeDialog(1);
            screen.showSafeDialog(1);
        }
    }
}
