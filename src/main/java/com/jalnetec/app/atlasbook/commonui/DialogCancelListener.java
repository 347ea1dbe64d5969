package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** Back on the progress dialog: whoever showed it hears the cancel, the screen closes. */
class DialogCancelListener implements DialogInterface.OnCancelListener {

    private final ProgressBarDialogActivity activity;

    DialogCancelListener(ProgressBarDialogActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        AlertDialogHelper.cancelProgress(dialog);
        activity.finish();
    }
}
