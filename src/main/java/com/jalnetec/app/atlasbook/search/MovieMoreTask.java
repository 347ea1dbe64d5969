package com.jalnetec.app.atlasbook.search;

/** Past the last of the detail pager's movies: the movie search gave them all at once, so the pager ends there. */
class MovieMoreTask implements Runnable {
    private final DetailViewActivity detail;

    MovieMoreTask(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.hasMoreResults = false;
        detail.updateNavButtons();
    }
}
