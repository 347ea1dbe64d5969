package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back while the privacy mode is fetched leaves the screen (its late answer is dropped). */
class GettingModeCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    GettingModeCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
