package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on the no-setting notice skips the privacy step. */
class NoLicenseCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    NoLicenseCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.onSkipClick();
    }
}
