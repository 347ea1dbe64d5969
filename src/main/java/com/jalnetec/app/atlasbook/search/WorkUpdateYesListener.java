package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** Yes to replacing the saved work place: the place becomes the work favorite and the screen closes. */
class WorkUpdateYesListener implements DialogInterface.OnClickListener {
    private final FavoriteDetailActivity screen;

    WorkUpdateYesListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.saveFavoriteOfType(screen.place, (byte) 2);
        screen.place = null;
        screen.finish();
    }
}
