/*
 * Tapping a row in the custom category list stores that category, then asks whether to delete it.
 */
package com.jalnetec.app.atlasbook.preference;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a custom category asks whether to delete it. */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    private final CustomCategoryPreference activity;

    CategoryItemClickListener(CustomCategoryPreference activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the categories array directly, so the list must show that array
        // in the same order.
        activity.selectedCategory = activity.categories[position];
        // The question's Yes handler deletes selectedCategory, so the category has to be stored
        // before the dialog is shown.
        activity.showDialog(activity.DELETE_DIALOG);
    }
}
