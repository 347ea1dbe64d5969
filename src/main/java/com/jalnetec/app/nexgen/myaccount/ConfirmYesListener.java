package com.jalnetec.app.nexgen.myaccount;

import android.content.DialogInterface;

/**
 * Yes on the confirmation: the subscription status is asked of the licence server while the
 * validating dialog shows.
 */
class ConfirmYesListener implements DialogInterface.OnClickListener {
    private final MyAccountActivity activity;

    ConfirmYesListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.validationType = 1;
        activity.showDialog(MyAccountActivity.VALIDATING_DIALOG);
        activity.requestSubscriptionStatus();
    }
}
