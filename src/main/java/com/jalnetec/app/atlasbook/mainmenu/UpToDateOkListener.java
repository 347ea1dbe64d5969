package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** OK on "this version is up to date". */
class UpToDateOkListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    UpToDateOkListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
