package com.jalnetec.app.nexgen.myaccount;

import android.content.DialogInterface;

/** No to unsubscribe: the dialog closes and the subscription stays. */
class UnsubscribeNoListener implements DialogInterface.OnClickListener {
    private final MyAccountActivity activity;

    UnsubscribeNoListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
