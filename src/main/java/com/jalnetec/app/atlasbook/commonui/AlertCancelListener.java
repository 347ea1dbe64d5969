package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** Back on the dialog: the caller hears it was cancelled, the dialog screen closes. */
class AlertCancelListener implements DialogInterface.OnCancelListener {

    private final AlertDialogActivity activity;

    AlertCancelListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        AlertDialogHelper.cancel();
        activity.finish();
    }
}
