package com.jalnetec.app.atlasbook.search;

/**
 * Follows the detail pager: the page shown becomes the current result, pages further away are
 * recycled, its photo and details are fetched, and the distance, arrows and count follow; a fling
 * past the last page asks for more results.
 */
class PageListener implements DragPageListener {
    private final DetailViewActivity detail;

    PageListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onPageChanged(int page) {
        detail.currentIndex = page;
        detail.refreshNeighborViews(page, detail.searchDetailType);
        detail.downloadImages(page);
        detail.askForDetailsDataIfNeeded(page);
        detail.updateDistanceLabel(page, detail.searchDetailType);
        detail.updateNavButtons();
    }

    @Override
    public void onFirstDraw(int page) {
        detail.downloadImages(page);
        detail.askForDetailsDataIfNeeded(page);
        detail.updateNavButtons();
    }

    @Override
    public void onFlingPastLastPage() {
        detail.refreshPager();
    }
}
