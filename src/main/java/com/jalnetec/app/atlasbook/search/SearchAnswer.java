/*
 * Opens the list screen for a search's results, or says why none came. onResult reads the cache
 * key from a LookupResult, shows a no-results prompt for NO_RESULTS, and otherwise starts
 * listScreen with the key and whatever addExtras adds; onError shows 3927453 when online and
 * 3927452 when offline. The screen must call setRequestPending(true) before the request goes out:
 * both answers are dropped while pending is false and each clears it, so only the first answer to
 * a request acts.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.vznavigator.Tablet.R;

/**
 * The answer of a search started by a find screen: results open in their list screen (the cache key
 * as KEY_OF_CACHE), none found is said so, a failure shows the screen's failed (3927453) or network
 * (3927452) dialog. It builds those dialogs too.
 */
class SearchAnswer implements ActivityCallback {
    private final Activity screen;
    private final Class listScreen;
    /**
     * Volatile so a change made on one thread is seen by the thread that delivers the answer.
     */
    private volatile boolean pending;

    SearchAnswer(Activity screen, Class listScreen) {
        this.screen = screen;
        this.listScreen = listScreen;
    }

    void setRequestPending(boolean pending) {
        this.pending = pending;
    }

    boolean isRequestPending() {
        return pending;
    }

    Dialog createRequestFailedDialog() {
        return DialogFactory.createAlertBuilder(screen, true).setMessage(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    Dialog createRequestTimeoutDialog() {
        return DialogFactory.createAlertBuilder(screen, true).setMessage(R.string.IDS_NO_RESULTS_FOUND)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    Dialog createNetworkFailedDialog() {
        return createRequestFailedDialog();
    }

    /** Extras the list screen reads besides the cache key. */
    protected void addExtras(Intent list) {
    }

    @Override
    public void onResult(int requestId, final Object result) {
        if (!pending) {
            return;
        }
        pending = false;
        screen.runOnUiThread(new Runnable() {
            public void run() {
                // A result that is not a LookupResult counts as no results.
                int key = result instanceof LookupResult ? ((LookupResult) result).getCacheKey() : LookupResult.NO_RESULTS;
                if (key == LookupResult.NO_RESULTS) {
                    DialogUtil.showPrompt(screen, R.string.IDS_NO_RESULTS_FOUND, 0, R.string.IDS_OK);
                    return;
                }
                // The key goes as the int extra KEY_OF_CACHE; subclasses add theirs through
                // addExtras before the screen starts.
                Intent list = new Intent(screen, listScreen);
                list.putExtra("KEY_OF_CACHE", key);
                addExtras(list);
                screen.startActivity(list);
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
        if (!pending) {
            return;
        }
        pending = false;
        screen.runOnUiThread(new Runnable() {
            public void run() {
                // isOnline is read when the error arrives, not when the request was sent.
                screen.showDialog(AppContext.getInstance().isOnline() ? 3927453 : 3927452);
            }
        });
    }
}
