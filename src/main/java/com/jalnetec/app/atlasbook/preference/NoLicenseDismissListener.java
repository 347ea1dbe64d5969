/*
 * When the no-setting notice goes away, whether by OK, Back or any other path, the privacy screen
 * finishes.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** The no-setting notice gone: the screen closes. */
class NoLicenseDismissListener implements DialogInterface.OnDismissListener {
    private final PrivacySettingActivity activity;

    NoLicenseDismissListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    /**
     * The check skips finish when the screen is already finishing.
     */
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
