/*
 * No on the master clear warning only closes the warning. Nothing is cleared and the advanced
 * settings stay as they were.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** No on the master clear warning keeps everything. */
class ClearCancelListener implements DialogInterface.OnClickListener {
    private final AdvancedPreferenceScreen activity;

    ClearCancelListener(AdvancedPreferenceScreen activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // dismissDialog hides the warning but keeps it cached for the next showDialog with this
        // id.
        activity.dismissDialog(AdvancedPreferenceScreen.DIALOG_CONFIRM_CLEAR);
    }
}
