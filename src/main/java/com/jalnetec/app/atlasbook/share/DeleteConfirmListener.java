package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.PlaceMessageItem;

/**
 * Yes to deleting the message shown: it leaves the store and the pager; the detail closes when it was
 * the last one.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final MsgDetailActivity detail;

    DeleteConfirmListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaceMessageItem item = (PlaceMessageItem) detail.messages.remove(detail.position);
        AppContext.getInstance().getDataManager().getPlaceMessageStore().deleteMessage(item);
        if (detail.messages.isEmpty()) {
            detail.finish();
            return;
        }
        if (detail.position >= detail.messages.size()) {
            detail.position = detail.messages.size() - 1;
        }
        detail.setupViews(detail.messages.size());
    }
}
