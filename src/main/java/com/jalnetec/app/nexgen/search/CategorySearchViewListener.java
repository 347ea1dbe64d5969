/*
 * Forwards the category search view's left-arrow event to its activity, which finishes and returns
 * to the screen below it.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.widget.explore.CategorySearchControl.OnCategorySearchViewEventListener;

class CategorySearchViewListener implements OnCategorySearchViewEventListener {
    final CategorySearchActivity activity;

    CategorySearchViewListener(CategorySearchActivity categorySearchActivity) {
        this.activity = categorySearchActivity;
    }

    @Override
    public void onLeftArrowSelected() {
        this.activity.finish();
    }
}
