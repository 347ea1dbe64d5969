package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** Yes to emptying the sent box: every sent message leaves the store and the box is shown again. */
class SentDeleteYesListener implements DialogInterface.OnClickListener {
    private final MsgBoxActivity box;

    SentDeleteYesListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int count = box.messageList.getAdapter().getCount();
        AppContext.getInstance(box).getDataManager().getPlaceMessageStore().clearSentMessages();
        box.sendDeleteResult(new Object[] { Integer.valueOf(count) });
    }
}
