package com.jalnetec.app.atlasbook.search;

import android.view.View;

/**
 * The right arrow of the movie list (its next page) and of the detail pager (the next result's
 * page; past the last page, the pager's listener fetches more results).
 */
class NextClickListener implements View.OnClickListener {
    private final AbsCacheReaderActivity screen;

    NextClickListener(AbsCacheReaderActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen instanceof DetailViewActivity) {
            DragableSpace pager = ((DetailViewActivity) screen).dragSpace;
            if (pager.isLastPage()) {
                pager.pageListener.onFlingPastLastPage();
            } else {
                pager.nextPage();
            }
        } else {
            screen.showNext();
        }
    }
}
