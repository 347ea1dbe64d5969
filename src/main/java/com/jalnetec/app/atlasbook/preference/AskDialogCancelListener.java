package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on the consent question asks whether to leave without an answer. */
class AskDialogCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    AskDialogCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.showExitDialog();
    }
}
