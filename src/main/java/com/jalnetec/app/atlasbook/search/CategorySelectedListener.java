package com.jalnetec.app.atlasbook.search;

import android.view.View;

import com.jalnetec.app.atlasbook.category.CategoryNode;

/**
 * Told which category the board selected, (null, null) when the board is reset: the find screen
 * keeps it as the category its search looks in.
 */
public class CategorySelectedListener {
    private final FindBusinessView screen;

    public CategorySelectedListener(FindBusinessView screen) {
        this.screen = screen;
    }

    public void onCategorySelected(View view, CategoryNode node) {
        screen.selectedCategory = node;
    }
}
