package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** No to deleting the message shown: the dialog closes and the message stays. */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    private final MsgDetailActivity detail;

    DeleteCancelListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
