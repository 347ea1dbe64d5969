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
        ProgressDialog progress = DialogFactory.createProgressDialog(screen, null);
        progress.setMessage(screen.getString(R.string.IDS_DOWNLOADING_RESULTS) + screen.getString(R.string.IDS_ELLIPSIS));
        progress.setIndeterminate(true);
        return progress;
    }

    Dialog createNoticeDialog() {
        return createRequestTimeoutDialog();
    }

    Dialog createConfirmDialog() {
        return createRequestFailedDialog();
    }
}
