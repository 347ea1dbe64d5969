package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** Back while the activation is requested: the wait ends and the key stays to be sent again. */
class RequestCancelListener implements DialogInterface.OnCancelListener {
    private final FacebookActivateActivity screen;

    RequestCancelListener(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.removeDialog(0);
    }
}
