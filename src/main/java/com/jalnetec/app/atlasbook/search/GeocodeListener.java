/*
 * Callback for the address screen's geocode request. It builds the screen's wait, error and
 * no-match dialogs, and when an answer arrives it looks up the cached result and hands it to the
 * screen. Each callback posts its work through runOnUiThread, where dialogs and the screen may be
 * changed.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * The address screen's geocode (request 8003) in progress: its progress, error and no-match dialogs,
 * and its answer, whose addresses the screen shows (one on the map or in the detail, several in the
 * address list).
 */
class GeocodeListener implements ActivityCallback {
    private final FindAddressView screen;

    GeocodeListener(FindAddressView screen) {
        this.screen = screen;
    }

    Dialog createProgressDialog() {
        return DialogFactory.createWaitDialog(screen, R.string.IDS_DOWNLOADING_RESULTS);
    }

    Dialog createErrorDialog() {
        return DialogFactory.createNotice(screen, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    Dialog createNoResolutionDialog() {
        return DialogFactory.createNotice(screen, R.string.IDS_NO_RESULTS_FOUND);
    }

    @Override
    public void onResult(int requestId, final Object result) {
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.removeDialog(3927453);
                // Any answer other than a LookupResult is treated like NO_RESULTS. A key whose
                // cache entry is missing takes the same path, so every unusable answer ends in
                // dialog 3927452.
                int key = result instanceof LookupResult ? ((LookupResult) result).getCacheKey() : LookupResult.NO_RESULTS;
                CacheEntry entry = key == LookupResult.NO_RESULTS ? null
                        : AppContext.getInstance().getSearchCache().getEntry(key);
                if (entry == null) {
                    screen.showDialog(3927452);
                } else {
                    screen.handleSearchResult(key, entry);
                }
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.removeDialog(3927453);
                // A failed request shows dialog 3927451 rather than 3927452, which keeps errors
                // apart from empty answers.
                screen.showDialog(3927451);
            }
        });
    }
}
