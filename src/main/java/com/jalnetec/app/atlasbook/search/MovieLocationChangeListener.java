package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked for the movies search: its country's movie options are shown afresh. */
class MovieLocationChangeListener implements ContentChangedListener {
    private final FindMoviesView screen;

    MovieLocationChangeListener(FindMoviesView screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.locationButton.setChangeFlag(true);
        screen.movieList.reloadOptions();
    }
}
