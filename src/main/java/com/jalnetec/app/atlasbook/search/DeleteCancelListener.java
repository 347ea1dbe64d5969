package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** No to clearing my searches: the dialog closes and the list stays. */
class DeleteCancelListener implements DialogInterface.OnClickListener {
    private final FindMySearchActivity screen;

    DeleteCancelListener(FindMySearchActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
