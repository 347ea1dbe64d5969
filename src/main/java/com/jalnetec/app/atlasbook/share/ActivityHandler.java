package com.jalnetec.app.atlasbook.share;

import android.os.Handler;
import android.os.Message;

/** The message box's handler: after a delete (what 2) the box is listed again from the store. */
class ActivityHandler extends Handler {
    private final MsgBoxActivity box;

    ActivityHandler(MsgBoxActivity box) {
        this.box = box;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            box.messageList.setAdapter(new MessageListAdapter(box, box, box.boxType));
            box.selectedPosition = 0;
        }
    }
}
