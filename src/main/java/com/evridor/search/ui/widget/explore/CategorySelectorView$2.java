package com.evridor.search.ui.widget.explore;

import android.view.View;

import com.evridor.search.ui.model.QuickSearch;

/**
 * Item click. Quick searches the user already has are ignored. Others go to the shared click
 * handler, along with the root view to show.
 */
class CategorySelectorView$2 implements View.OnClickListener {
    final CategorySelectorView selectorView;
    final QuickSearch quickSearch;

    CategorySelectorView$2(CategorySelectorView paramCategorySelectorView, QuickSearch paramQuickSearch) {
        selectorView = paramCategorySelectorView;
        quickSearch = paramQuickSearch;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        if (!selectorView.control.isUserQuickSearch(quickSearch)) {
            selectorView.quickSearchClickHandler.setQuickSearch(quickSearch);
            selectorView.quickSearchClickHandler.setView(selectorView.view);
            selectorView.quickSearchClickHandler.onClick(paramAnonymousView);
        }
    }
}
