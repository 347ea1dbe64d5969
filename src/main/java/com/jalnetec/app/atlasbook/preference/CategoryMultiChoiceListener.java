/*
 * Keeps the number of ticked categories in the multi-choice dialog within the allowed limit.
 */
package com.jalnetec.app.atlasbook.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;

/** A tick past the most categories allowed is taken back at once. */
class CategoryMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final CategoryChooseList list;

    CategoryMultiChoiceListener(CategoryChooseList list) {
        this.list = list;
    }

    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Only a new tick is checked, and unticking always goes through. Once no more may be
        // chosen, the new tick is undone both in the array and in the dialog's list view, so the
        // two stay in agreement.
        if (isChecked && !list.canSelectMore(list.checked)) {
            list.checked[which] = false;
            ((AlertDialog) dialog).getListView().setItemChecked(which, false);
        }
    }
}
