package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;

/**
 * The place list's dialogs once its order changed, and the answer of the new order (requests 8053
 * by distance, 8054 by relevance): the re-sorted places are shown from their first page.
 */
class RelevanceDialogFactory extends BusinessDialogFactory implements ActivityCallback {
    RelevanceDialogFactory(BusinessResultList list) {
        super(list);
    }

    @Override
    public void onResult(int requestId, final Object result) {
        list.runOnUiThread(new Runnable() {
            public void run() {
                if (result instanceof LookupResult) {
                    list.cacheKey = ((LookupResult) result).getCacheKey();
                    list.handleResult((LookupResult) result);
                }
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
