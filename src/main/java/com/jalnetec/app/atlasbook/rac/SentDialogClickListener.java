package com.jalnetec.app.atlasbook.rac;

import android.content.DialogInterface;

/** OK on "report sent, thank you": the report screen closes. */
class SentDialogClickListener implements DialogInterface.OnClickListener {

    private final RACActivity activity;

    SentDialogClickListener(RACActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
