package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** The second button: the caller hears it, the dialog screen closes. */
class SecondButtonListener implements DialogInterface.OnClickListener {

    private final AlertDialogActivity activity;

    SecondButtonListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        AlertDialogHelper.respond(AlertDialog.BUTTON_NEGATIVE);
        activity.finish();
    }
}
