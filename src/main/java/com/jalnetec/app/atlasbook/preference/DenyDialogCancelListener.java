package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on the denied notice keeps the answer: deny. */
class DenyDialogCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    DenyDialogCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.onDenyClick();
    }
}
