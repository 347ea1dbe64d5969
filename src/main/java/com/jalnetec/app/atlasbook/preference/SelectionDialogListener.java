package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Yes on the chosen maps applies the choice and closes the list; No leaves the list open. */
class SelectionDialogListener implements DialogInterface.OnClickListener {
    private final CityListActivity activity;

    SelectionDialogListener(CityListActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.saveAndFinish();
        } else {
            dialog.dismiss();
        }
    }
}
