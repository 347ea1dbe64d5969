package com.jalnetec.app.atlasbook.commonui;

import android.app.AlertDialog;

/** Location is on: the caller that asked for it hears yes. */
class LocationGrantedTask implements Runnable {

    private final AlertDialogActivity activity;

    LocationGrantedTask(AlertDialogActivity activity) {
        this.activity = activity;
    }

    public void run() {
        AlertDialogHelper.respond(AlertDialog.BUTTON_POSITIVE);
    }
}
