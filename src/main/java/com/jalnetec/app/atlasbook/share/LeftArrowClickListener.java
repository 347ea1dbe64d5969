package com.jalnetec.app.atlasbook.share;

import android.view.View;

/** An arrow of the message detail: pages to the message before. */
class LeftArrowClickListener implements View.OnClickListener {
    private final MsgDetailActivity detail;

    LeftArrowClickListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.dragableSpace.previousPage();
    }
}
