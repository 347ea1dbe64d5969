package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on "leave without answering?" returns to the consent question. */
class SecondConfirmCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    SecondConfirmCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.showDialog(PrivacySettingActivity.DIALOG_ASK_CONSENT);
    }
}
