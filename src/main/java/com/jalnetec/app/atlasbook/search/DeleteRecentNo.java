package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** No to deleting the recent place shown: it stays. */
class DeleteRecentNo implements DialogInterface.OnClickListener {
    private final DetailViewActivity detail;

    DeleteRecentNo(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
