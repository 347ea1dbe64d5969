package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** OK on a detail's send result: the result dialog is dropped so the next send builds its own. */
class ErrorOkListener implements DialogInterface.OnClickListener {
    private final DetailViewActivity detail;

    ErrorOkListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        detail.removeDialog(6);
    }
}
