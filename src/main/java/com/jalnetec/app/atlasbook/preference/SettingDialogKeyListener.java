package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the setting dialog closes it (and so the screen). */
class SettingDialogKeyListener implements DialogInterface.OnKeyListener {
    private final PrivacySettingActivity activity;

    SettingDialogKeyListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
