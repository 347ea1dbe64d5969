/*
 * Any dismiss of the privacy error dialog, whether by its button or by Back, finishes the privacy
 * screen.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** The error dialog gone: the screen closes. */
class PrivacyErrorListener implements DialogInterface.OnDismissListener {
    private final PrivacySettingActivity activity;

    PrivacyErrorListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
