package com.evridor.search.ui.widget.explore;

import android.view.View;

/**
 * Back arrow: forwards the click to the control's onLeftArrowSelected.
 */
class CategorySelectorView$3 implements View.OnClickListener {
    final CategorySelectorView selectorView;

    CategorySelectorView$3(CategorySelectorView paramCategorySelectorView) {
        selectorView = paramCategorySelectorView;
    }

    @Override
    public void onClick(View paramAnonymousView) {
        selectorView.control.onLeftArrowSelected();
    }
}
