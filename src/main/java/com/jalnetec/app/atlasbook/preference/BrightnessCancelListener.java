/*
 * Cancel on the night mode brightness dialog only dismisses the dialog; this listener changes no
 * brightness setting.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Cancel leaves the brightness as the system sets it. */
class BrightnessCancelListener implements DialogInterface.OnClickListener {
    private final DisplayPreferenceScreen activity;

    BrightnessCancelListener(DisplayPreferenceScreen activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // dismissDialog keeps the built dialog cached, so the next showDialog for this id reuses
        // it.
        activity.dismissDialog(DisplayPreferenceScreen.NIGHT_MODE_DIALOG);
    }
}
