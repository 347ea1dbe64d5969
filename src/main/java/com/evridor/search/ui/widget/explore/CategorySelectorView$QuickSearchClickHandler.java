package com.evridor.search.ui.widget.explore;

import android.view.View;

import com.evridor.search.ui.model.QuickSearch;

/**
 * One handler is shared by all items; the quick search and view are set just before each onClick.
 */
class CategorySelectorView$QuickSearchClickHandler implements View.OnClickListener {
    QuickSearch quickSearch;
    View view;
    final CategorySelectorView selectorView;
    boolean clickInProgress;

    CategorySelectorView$QuickSearchClickHandler(CategorySelectorView paramCategorySelectorView) {
        selectorView = paramCategorySelectorView;
        clickInProgress = false;
    }

    public void setQuickSearch(QuickSearch paramQuickSearch) {
        this.quickSearch = paramQuickSearch;
    }

    @Override
    public synchronized void onClick(View paramView) {
        // ignore further clicks for one second
        if (!clickInProgress) {
            clickInProgress = true;
            this.selectorView.postDelayed(new CategorySelectorView$QuickSearchClickHandler$1(this), 1000L);
            // Checks membership again, since the handler is shared and the state may have changed.
            if (!this.selectorView.control.isUserQuickSearch(this.quickSearch)) {
                this.view.setVisibility(View.VISIBLE);
                this.selectorView.selectQuickSearch(this.quickSearch);
            }
        }
    }

    public void setView(View paramView) {
        this.view = paramView;
    }
}
