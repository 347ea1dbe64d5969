package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The left arrow of the movie list (its page before) and of the detail pager (the result before). */
class PrevClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity screen;

    PrevClickListener(AbsCacheReaderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen instanceof DetailViewActivity) {
            ((DetailViewActivity) screen).dragSpace.previousPage();
        } else {
            screen.showPrev();
        }
    }
}
