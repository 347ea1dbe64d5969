package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Yes on the exit question: the app shuts down. */
class ExitYesListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ExitYesListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.shutdownApp();
    }
}
