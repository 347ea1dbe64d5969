package com.jalnetec.app.atlasbook;

import android.app.Activity;
import android.content.DialogInterface;

/** Yes on the licence panel's exit question: the panel closes with a cancelled result. */
class ExitConfirmListener implements DialogInterface.OnClickListener {

    private final LicensePanelActivity activity;

    ExitConfirmListener(LicensePanelActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.exitPending = true;
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
