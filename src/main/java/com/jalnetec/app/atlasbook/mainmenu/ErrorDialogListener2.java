package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** OK on an error that ends the main screen: it closes. */
class ErrorDialogListener2 implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ErrorDialogListener2(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
