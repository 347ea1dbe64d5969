package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * My searches' dialogs (nothing found 3927453, progress 3927451, error 3927452) and the answer of a
 * saved search run again (its places open in the place list) or of clearing them (the list reloads).
 */
class SearchDialogs extends SearchAnswer {
    private final FindMySearchActivity screen;

    SearchDialogs(FindMySearchActivity screen) {
        super(screen, BusinessResultList.class);
        this.screen = screen;
    }

    Dialog createPromptDialog() {
        return createRequestTimeoutDialog();
    }

    Dialog createProgressDialog() {
        return DialogFactory.createWaitDialog(screen, R.string.IDS_DOWNLOADING_RESULTS);
    }

    Dialog createErrorDialog() {
        return createRequestFailedDialog();
    }

    boolean isRequestInProgress() {
        return isRequestPending();
    }

    @Override
    protected void addExtras(Intent list) {
        list.putExtra("SORTED_BY_DISTANCE", true);
    }
}
