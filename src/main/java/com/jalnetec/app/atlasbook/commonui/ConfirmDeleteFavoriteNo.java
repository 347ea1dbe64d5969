/*
 * Answering no to deleting a favorite sets pendingRequestCode back to -1, the same
 * nothing-selected mark the selection listener uses, and closes only the dialog.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.DialogInterface;

/** No: the place stays; the question closes. */
class ConfirmDeleteFavoriteNo implements DialogInterface.OnClickListener {

    private final LocWizardChooseListActivity activity;

    ConfirmDeleteFavoriteNo(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.pendingRequestCode = -1;
        dialog.dismiss();
    }
}
