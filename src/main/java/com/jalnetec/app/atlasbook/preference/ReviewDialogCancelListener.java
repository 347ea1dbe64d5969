/*
 * Cancelling the privacy review dialog with Back finishes the privacy screen, the same end the
 * review's OK button reaches through PrivacyManager.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on the review closes the screen. */
class ReviewDialogCancelListener implements DialogInterface.OnCancelListener {
    private final PrivacySettingActivity activity;

    ReviewDialogCancelListener(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
