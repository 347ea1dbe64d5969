/*
 * Backing out of the location question counts as no: the pending action is cleared so nothing
 * runs, and the screen closes.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** Back on the location question: as no. */
class ConfirmCancelListener implements DialogInterface.OnCancelListener {

    private final AlertDialogActivity activity;

    ConfirmCancelListener(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.pendingAction = null;
        activity.finish();
    }
}
