/*
 * No on the delete question closes the question and keeps the chosen custom category.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** No keeps the custom category. */
class CategoryNoListener implements DialogInterface.OnClickListener {
    private final CustomCategoryPreference activity;

    CategoryNoListener(CustomCategoryPreference activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Dismissed rather than removed, so the next row tap reuses the same dialog.
        activity.dismissDialog(activity.DELETE_DIALOG);
    }
}
