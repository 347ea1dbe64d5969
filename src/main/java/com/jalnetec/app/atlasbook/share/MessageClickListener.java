package com.jalnetec.app.atlasbook.share;

import android.view.View;

import com.vznavigator.Tablet.R;

/** A tap on the call icon of a message page opens the message's call choices. */
class MessageClickListener implements View.OnClickListener {
    private final MsgDetailActivity detail;

    MessageClickListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msg_detail_img_call) {
            detail.showDialog(0);
        }
    }
}
