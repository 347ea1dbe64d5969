/*
 * Builds the event summary list's dialogs: an indeterminate progress dialog, and two alerts whose
 * single OK button has no listener and only closes them.
 */
package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.app.ProgressDialog;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * The event summary list's dialogs while it fetches a type's events: the progress (3927451), the
 * error (3927452) and "no events" (3927453).
 */
class EventDialogFactory {
    private final EventSummaryResultList list;

    EventDialogFactory(EventSummaryResultList list) {
        this.list = list;
    }

    Dialog createStartDialog() {
        ProgressDialog progress = DialogFactory.createProgressDialog(list, null);
        // The message is set after the dialog is made, as the downloading text with the ellipsis
        // string appended.
        progress.setMessage(list.getString(R.string.IDS_DOWNLOADING_RESULTS) + list.getString(R.string.IDS_ELLIPSIS));
        progress.setIndeterminate(true);
        return progress;
    }

    Dialog createRatingDialog() {
        return DialogFactory.createAlertBuilder(list, true).setMessage(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    Dialog createDateDialog() {
        return DialogFactory.createAlertBuilder(list, true).setMessage(R.string.IDS_NO_RESULTS_FOUND)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }
}
