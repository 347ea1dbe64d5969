package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** Told when the place list's results change (pictures fetched, a page more): the rows redraw. */
class ResultsCallback implements ActivityCallback {
    private final BusinessResultList list;
    private final BusinessAdapter adapter;

    ResultsCallback(BusinessResultList list, BusinessAdapter adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    @Override
    public void onResult(int requestId, Object result) {
        list.runOnUiThread(new Runnable() {
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
    }
}
