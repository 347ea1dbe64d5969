package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

/** Cancel while the status screen waits for a GPS fix: the place button drops the wizard it waits on. */
class GpsCancelListener implements DialogInterface.OnCancelListener {
    private final FacebookUpdateActivity screen;

    GpsCancelListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        screen.dropDownButton.onWizardClosed();
    }
}
