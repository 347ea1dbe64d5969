package com.jalnetec.app.atlasbook.search;

import android.view.View;

/**
 * The right arrow of the movie list (its next page) and of the detail pager (the next result's
 * page, or more results from the server past the last one).
 */
class NextClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity screen;

    NextClickListener(AbsCacheReaderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen instanceof DetailViewActivity) {
            ((DetailViewActivity) screen).refreshPager();
        } else {
            screen.showNext();
        }
    }
}
