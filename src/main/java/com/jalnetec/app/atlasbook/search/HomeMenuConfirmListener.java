/*
 * Positive button of the favorite screen's leave-with-changes dialog: it goes home through
 * HomeNavigator and saves nothing first.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

import com.jalnetec.app.util.HomeNavigator;

/** Yes to leaving the favorite screen with changes: home. */
class HomeMenuConfirmListener implements DialogInterface.OnClickListener {
    private final FavoriteDetailActivity screen;

    HomeMenuConfirmListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HomeNavigator.goHome(screen);
    }
}
