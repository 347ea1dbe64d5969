package com.jalnetec.app.atlasbook.search;

import android.content.DialogInterface;

/** No to replacing the saved home place: it stays, and the screen stays open for another choice. */
class HomeUpdateNoListener implements DialogInterface.OnClickListener {
    private final FavoriteDetailActivity screen;

    HomeUpdateNoListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        screen.place = null;
        dialog.dismiss();
    }
}
