package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** An arrow of the message detail: pages to the next message. */
class RightArrowClickListener implements View.OnClickListener {
    private final MsgDetailActivity detail;

    RightArrowClickListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.dragableSpace.nextPage();
    }
}
