package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** The options dialog gone without a save running: the screen, made only of dialogs, closes. */
class OptionsDialogDismissListener implements DialogInterface.OnDismissListener {
    private final PrivacySettingActivity activity;

    OptionsDialogDismissListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        if (activity.getCurrentState() != 6) {
            activity.finish();
        }
    }
}
