package com.jalnetec.app.atlasbook.search;

/**
 * More results for the detail pager: once the next page is in the cache, the pages are built again
 * from it and the next result shows.
 */
class SearchCallback extends RequestCallback {
    private final DetailViewActivity detail;

    SearchCallback(DetailViewActivity detail) {
        super(detail, DetailViewActivity.class);
        this.detail = detail;
    }

    @Override
    public void onResult(int requestId, Object result) {
        setRequestPending(false);
        detail.runOnUiThread(new Runnable() {
            public void run() {
                detail.displayResults(detail.getCache());
                detail.dragSpace.nextPage();
            }
        });
    }
}
