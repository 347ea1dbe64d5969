package com.evridor.search.ui.widget.explore;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridLayout;

/**
 * Sizes one item to a column's width. It stays registered, so it runs on every layout pass of that
 * item.
 */
class CategorySelectorView$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final CategorySelectorView selectorView;
    final GridLayout gridLayout;
    final View itemView;

    CategorySelectorView$1(CategorySelectorView paramCategorySelectorView, GridLayout paramGridLayout, View paramView) {
        selectorView = paramCategorySelectorView;
        gridLayout = paramGridLayout;
        itemView = paramView;
    }

    @Override
    public void onGlobalLayout() {
        selectorView.sizeItemView(gridLayout, itemView);
    }
}
