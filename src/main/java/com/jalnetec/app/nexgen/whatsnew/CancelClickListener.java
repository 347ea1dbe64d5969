/*
 * Dialog click handler with an empty body; it keeps the activity but does nothing when clicked.
 */
package com.jalnetec.app.nexgen.whatsnew;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WhatsNewActivity activity;

    CancelClickListener(WhatsNewActivity this_) {
        this.activity = this_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
