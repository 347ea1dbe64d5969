package com.jalnetec.app.atlasbook.share;

import android.content.DialogInterface;

import com.jalnetec.app.util.HomeNavigator;

/** Yes to leaving the new message screen with changes: home. */
class HomeConfirmListener implements DialogInterface.OnClickListener {
    private final PlaceMsgNewActivity screen;

    HomeConfirmListener(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeNavigator.goHome(screen);
    }
}
