package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Cancel drops the ticks made in the dialog: the saved ones come back. */
class CategoryCancelListener implements DialogInterface.OnClickListener {
    private final CategoryChooseList list;

    CategoryCancelListener(CategoryChooseList list) {
        this.list = list;
    }

    public void onClick(DialogInterface dialog, int which) {
        list.copyArray(list.pending, list.checked);
    }
}
