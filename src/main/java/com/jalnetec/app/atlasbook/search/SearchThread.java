package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.query.SearchCriteria;

/** The showtimes of the detail page's movie, off the UI thread: the theaters around its search centre. */
class SearchThread extends Thread {
    private final DetailViewActivity detail;
    private final SearchCriteria criteria;

    SearchThread(DetailViewActivity detail, String name, SearchCriteria criteria) {
        super(name);
        this.detail = detail;
        this.criteria = criteria;
    }

    @Override
    public void run() {
        detail.showtimesCallback.setRequestPending(true);
        MovieFindTask.theaters(criteria, detail.showtimesCallback).start();
    }
}
