package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** No to emptying the inbox: the dialog closes and the box stays as it is. */
class InboxDeleteNoListener implements DialogInterface.OnClickListener {
    private final MsgBoxActivity box;

    InboxDeleteNoListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
