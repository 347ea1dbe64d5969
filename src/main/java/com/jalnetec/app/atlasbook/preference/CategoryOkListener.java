package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** OK keeps the ticks: they are saved and become the state a later cancel returns to. */
class CategoryOkListener implements DialogInterface.OnClickListener {
    private final CategoryChooseList list;

    CategoryOkListener(CategoryChooseList list) {
        this.list = list;
    }

    public void onClick(DialogInterface dialog, int which) {
        list.saveSelection(list.checked);
        list.copyArray(list.checked, list.pending);
    }
}
