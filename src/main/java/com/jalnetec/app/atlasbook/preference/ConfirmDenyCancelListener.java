/*
 * Backing out of the "deny anyway?" dialog shows the consent question again, so the user still has
 * to answer it.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on "deny anyway?" returns to the consent question. */
class ConfirmDenyCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    ConfirmDenyCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        // If the consent dialog was already built, showDialog with this id reuses it.
        activity.showDialog(PrivacySettingActivity.DIALOG_ASK_CONSENT);
    }
}
