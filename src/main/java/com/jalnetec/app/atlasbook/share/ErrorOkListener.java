package com.jalnetec.app.atlasbook.share;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK on an error of the status or new message screen: the dialog closes and what was typed stays to
 * be sent again.
 */
class ErrorOkListener implements DialogInterface.OnClickListener {
    private final Activity screen;

    ErrorOkListener(Activity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
