package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** No to deleting the message: the dialog closes and the box stays as it is. */
class DeleteMessageNoListener implements DialogInterface.OnClickListener {
    private final MsgBoxActivity box;

    DeleteMessageNoListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
