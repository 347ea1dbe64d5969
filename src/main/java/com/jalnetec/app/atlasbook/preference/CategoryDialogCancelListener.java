package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Back on the dialog drops the ticks made in it, as Cancel does. */
class CategoryDialogCancelListener implements DialogInterface.OnCancelListener {
    private final CategoryChooseList list;

    CategoryDialogCancelListener(CategoryChooseList list) {
        this.list = list;
    }

    public void onCancel(DialogInterface dialog) {
        list.copyArray(list.pending, list.checked);
    }
}
