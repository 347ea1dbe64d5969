package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.query.SearchCriteria;

/** Runs a saved search again off the UI thread; my searches' dialogs hear its answer. */
class FindBusTask extends Thread {
    private final FindMySearchActivity screen;
    private final SearchCriteria criteria;

    FindBusTask(FindMySearchActivity screen, String name, String category, SearchCriteria criteria) {
        super(name);
        this.screen = screen;
        this.criteria = criteria;
    }

    @Override
    public void run() {
        screen.dialogs.setRequestPending(true);
        new BusinessSearch(criteria, screen.dialogs).start();
    }
}
