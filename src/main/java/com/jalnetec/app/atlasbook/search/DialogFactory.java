package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.vznavigator.Tablet.R;

/** The theater list's dialogs: waiting (3927453), the error (3927451), no further theaters (3927452). */
class DialogFactory {
    private final TheaterResultList list;

    DialogFactory(TheaterResultList list) {
        this.list = list;
    }

    Dialog createWaitDialog() {
        ProgressDialog progress = com.jalnetec.app.util.DialogFactory.createProgressDialog(list, null);
        progress.setMessage(list.getString(R.string.IDS_DOWNLOADING_RESULTS) + list.getString(R.string.IDS_ELLIPSIS));
        progress.setIndeterminate(true);
        return progress;
    }

    Dialog createErrorDialog() {
        return message(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    Dialog createRefreshDialog() {
        return message(R.string.IDS_NO_RESULTS_FOUND);
    }

    private Dialog message(int text) {
        return com.jalnetec.app.util.DialogFactory.createAlertBuilder(list, true).setMessage(text)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }
}
