package com.jalnetec.app.atlasbook.search;

/** Past the last of the detail pager's fuel stations: the fuel search gave them all at once, so the pager ends there. */
class GasMoreTask implements Runnable {
    private final DetailViewActivity detail;

    GasMoreTask(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.hasMoreResults = false;
        detail.updateNavButtons();
    }
}
