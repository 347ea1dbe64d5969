/*
 * Builds the theater list's dialogs through the shared utility class of the same simple name,
 * which must be named fully here because this class shadows it.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;

import com.vznavigator.Tablet.R;

/** The theater list's dialogs: waiting (3927453), the error (3927451), no further theaters (3927452). */
class DialogFactory {
    private final TheaterResultList list;

    DialogFactory(TheaterResultList list) {
        this.list = list;
    }

    Dialog createWaitDialog() {
        return com.jalnetec.app.util.DialogFactory.createWaitDialog(list, R.string.IDS_DOWNLOADING_RESULTS);
    }

    Dialog createErrorDialog() {
        return message(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    Dialog createRefreshDialog() {
        return message(R.string.IDS_NO_RESULTS_FOUND);
    }

    /**
     * Each notice dialog is built through this one helper, with the list as its context.
     */
    private Dialog message(int text) {
        return com.jalnetec.app.util.DialogFactory.createNotice(list, text);
    }
}
