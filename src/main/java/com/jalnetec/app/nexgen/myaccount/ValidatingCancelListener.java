package com.jalnetec.app.nexgen.myaccount;

import android.content.DialogInterface;

/** Back on the validating dialog: it closes and the screen shows the subscription as it is. */
class ValidatingCancelListener implements DialogInterface.OnCancelListener {
    private final MyAccountActivity activity;

    ValidatingCancelListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(MyAccountActivity.VALIDATING_DIALOG);
        activity.refreshView();
    }
}
