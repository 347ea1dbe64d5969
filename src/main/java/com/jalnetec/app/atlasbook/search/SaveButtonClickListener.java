package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** Save on the favorite screen: the chosen place is resolved when needed and saved. */
class SaveButtonClickListener implements View.OnClickListener {
    private final FavoriteDetailActivity screen;

    SaveButtonClickListener(FavoriteDetailActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.resolveSelectedPlace();
    }
}
