package com.jalnetec.app.atlasbook.search;

/** Past the last of the detail pager's addresses: a geocode gave them all at once, so the pager ends there. */
class AddressMoreTask implements Runnable {
    private final DetailViewActivity detail;

    AddressMoreTask(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.hasMoreResults = false;
        detail.updateNavButtons();
    }
}
