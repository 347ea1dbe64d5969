package com.jalnetec.app.nexgen.myaccount;

import android.content.DialogInterface;

/** No on the confirmation: the dialog closes and the subscription stays. */
class ConfirmNoListener implements DialogInterface.OnClickListener {
    private final MyAccountActivity activity;

    ConfirmNoListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
