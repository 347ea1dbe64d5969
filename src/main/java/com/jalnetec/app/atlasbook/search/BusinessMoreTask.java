package com.jalnetec.app.atlasbook.search;

/** The next page of places for the detail pager, through the SDK's next page of the place search. */
class BusinessMoreTask implements Runnable {
    private final DetailViewActivity detail;

    BusinessMoreTask(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.moreResultsCallback.setRequestPending(true);
        if (!BusinessSearch.more(detail.getCache(), detail.moreResultsCallback)) {
            detail.moreResultsCallback.setRequestPending(false);
            detail.hasMoreResults = false;
            detail.updateNavButtons();
        }
    }
}
