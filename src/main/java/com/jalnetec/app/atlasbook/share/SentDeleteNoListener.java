package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** No to emptying the sent box: the dialog closes and the box stays as it is. */
class SentDeleteNoListener implements DialogInterface.OnClickListener {
    private final MsgBoxActivity box;

    SentDeleteNoListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
