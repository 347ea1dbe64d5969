package com.jalnetec.app.atlasbook.rac;

import android.content.DialogInterface;

/** Back on "report sent, thank you" closes the report screen as OK does. */
class SentDialogCancelListener implements DialogInterface.OnCancelListener {

    private final RACActivity activity;

    SentDialogCancelListener(RACActivity activity) {
        this.activity = activity;
    }

    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
