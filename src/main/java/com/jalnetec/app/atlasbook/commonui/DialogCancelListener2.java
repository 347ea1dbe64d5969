package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** Back on the progress dialog: whoever showed it hears the cancel, the screen closes. */
class DialogCancelListener2 implements DialogInterface.OnCancelListener {

    private final ProgressDialogActivity activity;

    DialogCancelListener2(ProgressDialogActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        AlertDialogHelper.cancelProgress(dialog);
        activity.finish();
    }
}
