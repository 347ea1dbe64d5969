package com.jalnetec.app.atlasbook.search;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * A request the detail page started (more results, showtimes): the dialogs the page shows for it
 * (progress 3927453, notice 3927451, confirm 3927452) and its answer.
 */
class RequestCallback extends SearchAnswer {
    private final Activity screen;

    RequestCallback(Activity screen, Class listScreen) {
        super(screen, listScreen);
        this.screen = screen;
    }

    Dialog createProgressDialog() {
        return DialogFactory.createWaitDialog(screen, R.string.IDS_DOWNLOADING_RESULTS);
    }

    Dialog createNoticeDialog() {
        return createRequestTimeoutDialog();
    }

    Dialog createConfirmDialog() {
        return createRequestFailedDialog();
    }
}
