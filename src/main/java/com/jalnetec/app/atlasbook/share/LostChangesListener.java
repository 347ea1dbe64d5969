package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

import com.jalnetec.app.util.HomeNavigator;

/** Yes to leaving the activation screen with a code typed: home. */
class LostChangesListener implements DialogInterface.OnClickListener {
    private final FacebookActivateActivity screen;

    LostChangesListener(FacebookActivateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeNavigator.goHome(screen);
    }
}
