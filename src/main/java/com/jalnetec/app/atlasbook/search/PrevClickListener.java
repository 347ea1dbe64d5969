package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The left arrow of the movie list and of the detail pager: the screen shows what comes before. */
class PrevClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity screen;

    PrevClickListener(AbsCacheReaderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.showPrev();
    }
}
