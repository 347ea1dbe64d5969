/*
 * Handles the yes answer in the unsubscribe dialog by swapping that dialog for the account
 * screen's confirmation dialog.
 */
package com.jalnetec.app.nexgen.myaccount;

import android.content.DialogInterface;

/** Yes to unsubscribe: asks for the confirmation. */
class UnsubscribeYesListener implements DialogInterface.OnClickListener {
    private final MyAccountActivity activity;

    UnsubscribeYesListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The first dialog closes before the confirmation opens, so the two never show together.
        dialog.dismiss();
        activity.showDialog(MyAccountActivity.CONFIRM_DIALOG);
    }
}
