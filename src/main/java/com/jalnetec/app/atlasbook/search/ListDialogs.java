package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * A search the movie list started (more movies, or the theaters that show one) and its dialogs:
 * loading, the error, and the "no results" detail; its answer opens the theater list or shows the
 * movies fetched.
 */
class ListDialogs extends SearchAnswer {
    private final MovieResultList list;

    ListDialogs(MovieResultList list) {
        super(list, TheaterResultList.class);
        this.list = list;
    }

    Dialog getLoadingDialog() {
        ProgressDialog progress = DialogFactory.createProgressDialog(list, null);
        progress.setMessage(list.getString(R.string.IDS_DOWNLOADING_RESULTS) + list.getString(R.string.IDS_ELLIPSIS));
        progress.setIndeterminate(true);
        return progress;
    }

    Dialog getErrorDialog() {
        return createRequestFailedDialog();
    }

    Dialog getDetailDialog() {
        return createRequestTimeoutDialog();
    }
}
