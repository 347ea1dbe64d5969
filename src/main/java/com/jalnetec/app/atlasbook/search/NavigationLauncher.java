package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.query.SearchCriteria;

/**
 * Starts the find-a-place search (the criteria already carry the category) off the UI thread; the
 * screen's dialog helper hears its answer.
 */
class NavigationLauncher extends Thread {
    private final FindBusinessView screen;
    private final SearchCriteria criteria;

    NavigationLauncher(FindBusinessView screen, String name, String category, SearchCriteria criteria) {
        super(name);
        this.screen = screen;
        this.criteria = criteria;
    }

    @Override
    public void run() {
        screen.dialogHelper.setRequestPending(true);
        new BusinessSearch(criteria, screen.dialogHelper).start();
    }
}
