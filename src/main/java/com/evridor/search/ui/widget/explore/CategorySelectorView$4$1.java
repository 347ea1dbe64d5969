package com.evridor.search.ui.widget.explore;

class CategorySelectorView$4$1 implements Runnable {
    final CategorySelectorView$4 clickListener;

    CategorySelectorView$4$1(CategorySelectorView$4 paramCategorySelectorView$4) {
        clickListener = paramCategorySelectorView$4;
    }

    @Override
    public void run() {
        // scroll so that the bottom of the toggled group is in view
        int j = 0;
        // Sums the heights of groups 0 through position. For example, 200 + 300 = 500; with a 400
        // px viewport the list scrolls to 100.
        for (int i = 0; i <= this.clickListener.position; i++)
            j += this.clickListener.selectorView.categoryList.getChildAt(i).getMeasuredHeight();

        int i = j - this.clickListener.selectorView.scrollView.getHeight();
        // When those groups fit in the viewport, scroll to the top.
        if (i < 0) i = 0;

        this.clickListener.selectorView.scrollView.scrollTo(0, i);
    }
}
