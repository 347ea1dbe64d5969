/*
 * A click on the attached view switches the favorites activity into search mode; the view is not
 * read.
 */
package com.jalnetec.app.nexgen.search;

import android.view.View;

class FavoritesClickListener implements View.OnClickListener {
    final FavoritesActivity activity;

    FavoritesClickListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.enterSearchMode();
    }
}
