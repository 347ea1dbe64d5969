package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** No on the exit question: the main screen stays. */
class ExitNoListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    ExitNoListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
