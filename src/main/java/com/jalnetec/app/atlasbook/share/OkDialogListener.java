package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/**
 * OK on the send result of the new message screen: the result dialog is dropped, so the next send
 * builds it again with its own text.
 */
class OkDialogListener implements DialogInterface.OnClickListener {
    private final PlaceMsgNewActivity screen;

    OkDialogListener(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.removeDialog(1);
    }
}
