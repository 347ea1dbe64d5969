package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** OK on a message of the activation screen: the code stays to be sent again. */
class DismissListener implements DialogInterface.OnClickListener {
    private final FacebookActivateActivity screen;

    DismissListener(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
