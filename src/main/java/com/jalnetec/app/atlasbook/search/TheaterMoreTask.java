package com.jalnetec.app.atlasbook.search;

/** Past the last of the detail pager's theaters: the theater search gave them all at once, so the pager ends there. */
class TheaterMoreTask implements Runnable {
    private final DetailViewActivity detail;

    TheaterMoreTask(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.hasMoreResults = false;
        detail.updateNavButtons();
    }
}
