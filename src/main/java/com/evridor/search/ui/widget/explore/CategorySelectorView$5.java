package com.evridor.search.ui.widget.explore;

import android.view.View;

/**
 * Search box click: tells the control that the add button was clicked.
 */
class CategorySelectorView$5 implements View.OnClickListener {
    final CategorySelectorView selectorView;

    CategorySelectorView$5(CategorySelectorView paramCategorySelectorView) {
        selectorView = paramCategorySelectorView;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        selectorView.control.notifyAddButtonClick();
    }
}
