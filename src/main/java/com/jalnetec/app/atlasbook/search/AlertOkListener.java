package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK on a detail's recipient error: the typed numbers stay to be corrected. */
class AlertOkListener implements DialogInterface.OnClickListener {
    private final DetailViewActivity detail;

    AlertOkListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        detail.removeDialog(7);
    }
}
