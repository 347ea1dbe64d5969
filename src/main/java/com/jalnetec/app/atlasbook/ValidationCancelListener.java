package com.jalnetec.app.atlasbook;

import android.content.DialogInterface;

/** The user cancels the licence validation: the panel stays for another try. */
class ValidationCancelListener implements DialogInterface.OnCancelListener {

    private final LicensePanelActivity activity;

    ValidationCancelListener(LicensePanelActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(1);
        activity.exitPending = false;
    }
}
