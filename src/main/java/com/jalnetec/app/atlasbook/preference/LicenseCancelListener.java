/*
 * Back on the licence wait dialog removes that managed dialog, so a later showDialog with the same
 * id builds a fresh one.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back while the licence is fetched closes the wait. */
class LicenseCancelListener implements DialogInterface.OnCancelListener {
    private final AdvancedPreferenceScreen activity;

    LicenseCancelListener(AdvancedPreferenceScreen activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.removeDialog(AdvancedPreferenceScreen.DIALOG_GETTING_LICENSE);
    }
}
