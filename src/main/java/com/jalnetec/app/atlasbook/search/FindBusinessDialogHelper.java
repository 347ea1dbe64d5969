package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.DialogFactory;
import com.jalnetec.app.util.DialogUtil;
import com.vznavigator.Tablet.R;

/**
 * The find-a-place screen's search in progress: it hears the search's answer (the results open in
 * the place list; none found is said so; a failure shows its dialog) and builds those dialogs.
 */
class FindBusinessDialogHelper implements ActivityCallback {
    private final FindBusinessView screen;
    private volatile boolean pending;

    FindBusinessDialogHelper(FindBusinessView screen) {
        this.screen = screen;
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
        return DialogFactory.createAlertBuilder(screen, true).setMessage(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    @Override
    public void onResult(int requestId, final Object result) {
        if (!pending) {
            return;
        }
        pending = false;
        screen.runOnUiThread(new Runnable() {
            public void run() {
                int key = result instanceof LookupResult ? ((LookupResult) result).getCacheKey() : LookupResult.NO_RESULTS;
                if (key == LookupResult.NO_RESULTS) {
                    DialogUtil.showPrompt(screen, R.string.IDS_NO_RESULTS_FOUND, 0, R.string.IDS_OK);
                    return;
                }
                screen.pendingRequest = key;
                Intent list = new Intent(screen, BusinessResultList.class);
                list.putExtra("KEY_OF_CACHE", key);
                list.putExtra("category_name", screen.categoryBoard.getSelectedName());
                list.putExtra("ENABLE_BY_BING", false);
                list.putExtra("SORTED_BY_DISTANCE", true);
                list.putExtra("from_map", screen.fromMap);
                screen.startActivity(list);
            }
        });
    }

    @Override
    public void onError(int requestId, final Exception error) {
        if (!pending) {
            return;
        }
        pending = false;
        screen.runOnUiThread(new Runnable() {
            public void run() {
                screen.showDialog(AppContext.getInstance().isOnline() ? 3927453 : 3927452);
            }
        });
    }
}
