package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** No, leave location off: the waiting action is dropped and the screen closes. */
class ConfirmNoListener implements DialogInterface.OnClickListener {

    private final AlertDialogActivity activity;

    ConfirmNoListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.pendingAction = null;
        activity.finish();
    }
}
