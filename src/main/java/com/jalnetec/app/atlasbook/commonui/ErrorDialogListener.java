package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** OK on the error screen: the caller hears it, the screen closes. */
class ErrorDialogListener implements DialogInterface.OnClickListener {

    private final ErrorDialogActivity activity;

    ErrorDialogListener(ErrorDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AlertDialogHelper.respond(AlertDialog.BUTTON_POSITIVE);
        activity.finish();
    }
}
