package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** OK on an error of the status screen: the status stays to be posted again. */
class ErrorOkListener implements DialogInterface.OnClickListener {
    private final FacebookUpdateActivity screen;

    ErrorOkListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
