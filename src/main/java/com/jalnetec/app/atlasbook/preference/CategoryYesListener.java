/*
 * Yes on the delete question deletes the custom category that the last row tap stored.
 */
package com.jalnetec.app.atlasbook.preference;

import android.content.DialogInterface;

/** Yes deletes the chosen custom category. */
class CategoryYesListener implements DialogInterface.OnClickListener {
    private final CustomCategoryPreference activity;

    CategoryYesListener(CustomCategoryPreference activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // selectedCategory is set by that row tap before the question appears.
        activity.deleteCategory(activity.selectedCategory);
    }
}
