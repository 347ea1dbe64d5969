package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** OK on the error: the main screen goes on. */
class ErrorDialogListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ErrorDialogListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
