package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/**
 * Past the last cached place, the next page is asked for; once it is in the cache the list shows
 * it, and a failure shows the list's error dialog.
 */
class BusinessLoadMoreRunnable implements Runnable, ActivityCallback {
    private final BusinessResultList list;

    BusinessLoadMoreRunnable(BusinessResultList list) {
        this.list = list;
    }

    @Override
    public void run() {
        if (!BusinessSearch.more(list.getCache(), this)) {
            list.showDialog(3927451);
        }
    }

    @Override
    public void onResult(int requestId, Object result) {
        list.runOnUiThread(new Runnable() {
            public void run() {
                list.showNext();
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
        list.runOnUiThread(new Runnable() {
            public void run() {
                list.showDialog(3927453);
            }
        });
    }
}
