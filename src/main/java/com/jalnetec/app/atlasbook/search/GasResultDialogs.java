/*
 * Builds the fuel list's three dialogs, each through DialogFactory with the list as its owner. One
 * is a wait dialog while results download, one is a notice that the request failed, and one is a
 * notice that nothing was found.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/** The fuel list's dialogs: fetching more stations (3927451), the error (3927452), none more (3927453). */
class GasResultDialogs {
    private final GasResultList list;

    GasResultDialogs(GasResultList list) {
        this.list = list;
    }

    Dialog createProgressDialog() {
        return DialogFactory.createWaitDialog(list, R.string.IDS_DOWNLOADING_RESULTS);
    }

    Dialog createErrorDialog() {
        return DialogFactory.createNotice(list, R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST);
    }

    Dialog createPromptDialog() {
        return DialogFactory.createNotice(list, R.string.IDS_NO_RESULTS_FOUND);
    }
}
