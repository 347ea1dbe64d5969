package com.jalnetec.app.atlasbook.search;

/**
 * Told by DragableSpace when its page changes, when it first draws, and when a fling goes past the
 * last page.
 */
public interface DragPageListener {
    void onPageChanged(int page);

    void onFirstDraw(int page);

    void onFlingPastLastPage();
}
