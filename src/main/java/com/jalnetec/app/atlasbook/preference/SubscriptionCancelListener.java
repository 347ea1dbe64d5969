/*
 * Handles cancel on the validation wait dialog.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back while the subscription is validated closes the wait. */
class SubscriptionCancelListener implements DialogInterface.OnCancelListener {
    private final AdvancedPreferenceScreen activity;

    SubscriptionCancelListener(AdvancedPreferenceScreen activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        // removeDialog also drops the activity's saved instance, so the next validation builds a
        // fresh dialog.
        activity.removeDialog(AdvancedPreferenceScreen.DIALOG_VALIDATING_SUBSCRIPTION);
    }
}
