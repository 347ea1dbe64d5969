/*
 * OK on the licence dialog takes that dialog off the screen.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** OK closes the licence agreement. */
class EulaOkListener implements DialogInterface.OnClickListener {
    private final AdvancedPreferenceScreen activity;

    EulaOkListener(AdvancedPreferenceScreen activity) {
        this.activity = activity;
    }

    /**
     * removeDialog, unlike dismiss, drops the managed dialog, so the next showDialog builds it
     * again with the title and message set at that time.
     */
    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(AdvancedPreferenceScreen.DIALOG_EULA);
    }
}
