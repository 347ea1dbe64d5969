/*
 * The exit dialog's positive button calls shutdownApp on the main screen; ExitYesListener does the
 * same for its own exit dialog.
 */
package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** Yes, leave the app: it shuts down. */
class ExitClickListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ExitClickListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.shutdownApp();
    }
}
