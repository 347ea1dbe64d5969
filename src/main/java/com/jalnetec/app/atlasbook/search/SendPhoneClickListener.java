package com.jalnetec.app.atlasbook.search;

import android.view.View;

import com.jalnetec.ab.share.PlaceMessage;

/** Send to phone on a detail page: the place shown goes to the typed numbers, or why not is shown. */
class SendPhoneClickListener implements View.OnClickListener {
    private final DetailViewActivity detail;

    SendPhoneClickListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        if (detail.validateRecipients()) {
            detail.showDialog(7);
            return;
        }
        detail.sendPlaceMessage(new PlaceMessage(detail.currentPlace(), ""));
    }
}
