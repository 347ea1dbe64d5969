package com.evridor.search.ui.widget.explore;

/**
 * Clears clickInProgress so QuickSearchClickHandler accepts clicks again after its one-second
 * block.
 */
class CategorySelectorView$QuickSearchClickHandler$1 implements Runnable {
    final CategorySelectorView.QuickSearchClickHandler clickHandler;

    CategorySelectorView$QuickSearchClickHandler$1(CategorySelectorView.QuickSearchClickHandler paramCategorySelectorView$QuickSearchClickHandler) {
        clickHandler = paramCategorySelectorView$QuickSearchClickHandler;
    }

    @Override
    public void run() {
        this.clickHandler.clickInProgress = false;
    }
}
