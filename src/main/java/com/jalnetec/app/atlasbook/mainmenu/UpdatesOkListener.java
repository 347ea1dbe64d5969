package com.jalnetec.app.atlasbook.mainmenu;

import android.content.DialogInterface;

/** OK on the content updates: the cities no longer offered are forgotten. */
class UpdatesOkListener implements DialogInterface.OnClickListener {

    private final MainViewActivity activity;

    UpdatesOkListener(MainViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.removeUnlistedCities();
        activity.removeDialog(1007);
    }
}
