package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** Back while the key page is awaited: the wait ends. */
class KeyCancelListener implements DialogInterface.OnCancelListener {
    private final FacebookActivateActivity screen;

    KeyCancelListener(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.removeDialog(1);
    }
}
