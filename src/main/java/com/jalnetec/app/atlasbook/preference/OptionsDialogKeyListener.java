/*
 * Back on the options dialog dismisses it. That dismiss lets OptionsDialogDismissListener close
 * the screen unless a save is running.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** Back on the options dialog closes it (and so the screen). */
class OptionsDialogKeyListener implements DialogInterface.OnKeyListener {
    private final PrivacySettingActivity activity;

    OptionsDialogKeyListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only the key-up of a Back press that was not cancelled acts, so one press dismisses once.
     * True consumes it; other keys return false and pass on.
     */
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
