/*
 * Sends the user home from the status screen once leaving with unsaved changes is confirmed;
 * neither the dialog nor the screen's own fields are touched.
 */
package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

import com.jalnetec.app.util.HomeNavigator;

/** Yes to leaving the status screen with changes: home. */
class HomeListener implements DialogInterface.OnClickListener {
    private final FacebookUpdateActivity screen;

    HomeListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeNavigator.goHome(screen);
    }
}
