package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;

/** Yes to emptying the inbox: every received message leaves the store and the box is shown again. */
class InboxDeleteYesListener implements DialogInterface.OnClickListener {
    private final MsgBoxActivity box;

    InboxDeleteYesListener(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int count = box.messageList.getAdapter().getCount();
        AppContext.getInstance(box).getDataManager().getPlaceMessageStore().clearInboxMessages();
        box.sendDeleteResult(new Object[] { Integer.valueOf(count) });
    }
}
