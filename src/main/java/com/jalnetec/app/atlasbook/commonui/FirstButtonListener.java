package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The first button: the caller hears it, the dialog screen closes. */
class FirstButtonListener implements DialogInterface.OnClickListener {

    private final AlertDialogActivity activity;

    FirstButtonListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AlertDialogHelper.respond(AlertDialog.BUTTON_POSITIVE);
        activity.finish();
    }
}
