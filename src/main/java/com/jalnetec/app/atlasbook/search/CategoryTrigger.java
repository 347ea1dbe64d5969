package com.jalnetec.app.atlasbook.search;

/** Fired by the category board when a category is picked: the find screen searches in it. */
public class CategoryTrigger {
    private final FindBusinessView screen;

    public CategoryTrigger(FindBusinessView screen) {
        this.screen = screen;
    }

    public void onTrigger() {
        screen.searchLocal();
    }
}
