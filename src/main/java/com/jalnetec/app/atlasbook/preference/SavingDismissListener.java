package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** The save is over: the screen closes, unless its error is to show. */
class SavingDismissListener implements DialogInterface.OnDismissListener {
    private final PrivacySettingActivity activity;

    SavingDismissListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        if (activity.lastError == null) {
            activity.finish();
        }
    }
}
