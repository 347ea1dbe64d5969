package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** Dismiss on the status screen's login notice: the status stays to be posted later. */
class LoginDismissListener implements DialogInterface.OnClickListener {
    private final FacebookUpdateActivity screen;

    LoginDismissListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
