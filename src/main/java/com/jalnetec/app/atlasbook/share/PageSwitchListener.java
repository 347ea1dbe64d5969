package com.jalnetec.app.atlasbook.share;

import com.jalnetec.app.atlasbook.search.DragPageListener;

/**
 * Follows the message detail's pager: the page shown becomes the current message (built if it was
 * a placeholder), pages further away are recycled, and the count, arrows and title follow.
 */
class PageSwitchListener implements DragPageListener {
    private final MsgDetailActivity detail;

    PageSwitchListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onPageChanged(int page) {
        detail.position = page;
        detail.refreshPage(page);
        detail.recycleNearbyViews(page);
        detail.updateNavButtons();
        detail.updateTitleHint(page);
    }

    @Override
    public void onFirstDraw(int page) {
        detail.updateNavButtons();
        detail.updateTitleHint(page);
    }

    /** The box holds every message already, so past the last one the arrows only stay as they are. */
    @Override
    public void onFlingPastLastPage() {
        detail.updateNavButtons();
    }
}
