package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** Yes to deleting the selected message: it leaves the store and the box is shown again. */
class DeleteMessageYesListener implements DialogInterface.OnClickListener {
    private final MsgBoxActivity box;

    DeleteMessageYesListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (box.removeMessage(box.selectedMessage)) {
            box.sendDeleteResult(new Object[] { Integer.valueOf(1) });
        }
    }
}
