package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Back while the place is sent: the progress closes; what the phone already took still goes out. */
class SendingCancelListener implements DialogInterface.OnCancelListener {
    private final DetailViewActivity detail;

    SendingCancelListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        detail.removeDialog(5);
    }
}
