package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back while saving leaves the screen; the save's answer is no longer shown. */
class SavingCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    SavingCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.setCurrentState(0);
        activity.finish();
    }
}
