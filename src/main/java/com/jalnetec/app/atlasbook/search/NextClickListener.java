package com.jalnetec.app.atlasbook.search;

import android.view.View;

/**
 * The right arrow of the movie list and of the detail pager: the screen shows what comes next (the
 * next page of results, or the next result's page).
 */
class NextClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity screen;

    NextClickListener(AbsCacheReaderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showNext();
    }
}
