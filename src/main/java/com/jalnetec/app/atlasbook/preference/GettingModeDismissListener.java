package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** The privacy mode's wait is over: the screen is ready. */
class GettingModeDismissListener implements DialogInterface.OnDismissListener {
    private final PrivacySettingActivity activity;

    GettingModeDismissListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.setReady(true);
    }
}
