package com.jalnetec.app.nexgen.myaccount;

import android.content.DialogInterface;

/**
 * Yes on the confirmation: the subscription is validated again with the server while the
 * validating dialog shows, and the screen shows the account it then holds.
 */
class ConfirmYesListener implements DialogInterface.OnClickListener {
    private final MyAccountActivity activity;

    ConfirmYesListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeDialog(MyAccountActivity.CONFIRM_DIALOG);
        activity.validationType = 1;
        activity.showDialog(MyAccountActivity.VALIDATING_DIALOG);
        activity.requestSubscriptionStatus();
    }
}
