package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Yes to replacing the saved home place: the place becomes the home favorite and the screen closes. */
class HomeUpdateYesListener implements DialogInterface.OnClickListener {
    private final FavoriteDetailActivity screen;

    HomeUpdateYesListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.saveFavoriteOfType(screen.place, (byte) 1);
        screen.place = null;
        screen.finish();
    }
}
