/*
 * Fills in the screen's dialogTitle and dialogMessage from the licence agreement string, then asks
 * the screen to show its EULA dialog.
 */
package com.jalnetec.app.atlasbook.preference;

import android.preference.Preference;

import com.vznavigator.Tablet.R;

/** The EULA entry shows the licence agreement page in the screen's EULA dialog. */
class EulaClickListener implements Preference.OnPreferenceClickListener {
    private final AdvancedPreferenceScreen activity;

    EulaClickListener(AdvancedPreferenceScreen activity) {
        this.activity = activity;
    }

    /**
     * Both fields are set before showDialog, so they are in place when the dialog is shown;
     * returning true marks the click as handled.
     */
    public boolean onPreferenceClick(Preference preference) {
        activity.dialogTitle = activity.getText(R.string.IDS_END_USER_LICENSE_AGREEMENT);
        activity.dialogMessage = activity.getString(R.string.IDS_END_USER_LICENSE_AGREEMENT);
        activity.showDialog(AdvancedPreferenceScreen.DIALOG_EULA);
        return true;
    }
}
