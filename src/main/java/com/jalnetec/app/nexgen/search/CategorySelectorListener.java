/*
 * Routes the category selector view's three events to its activity. The add button opens the
 * category search screen for a result, while the left arrow and a quick search pick both act as a
 * back press.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;

import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.explore.CategorySelectorControl.OnCategorySelectorViewEventListener;

class CategorySelectorListener implements OnCategorySelectorViewEventListener {
    final CategorySelectorActivity activity;

    CategorySelectorListener(CategorySelectorActivity categorySelectorActivity) {
        this.activity = categorySelectorActivity;
    }

    @Override
    public void onAddButtonClick() {
        Intent intent = new Intent(this.activity, CategorySearchActivity.class);
        this.activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onLeftArrowClick() {
        this.activity.onBackPressed();
    }

    @Override
    public void onQuickSearchClick(QuickSearch quickSearch) {
        // The picked quick search itself is not read here.
        this.activity.onBackPressed();
    }
}
