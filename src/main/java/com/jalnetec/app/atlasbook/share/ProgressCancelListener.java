package com.jalnetec.app.atlasbook.share;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Back while a message or status goes out: its progress closes; what was already handed to the
 * phone is sent, and the screen stays to try again.
 */
class ProgressCancelListener implements DialogInterface.OnCancelListener {
    private final Activity screen;

    ProgressCancelListener(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.removeDialog(0);
    }
}
