package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The find button: the text is kept as a recent search in its category and the search starts. */
class FindClickListener implements View.OnClickListener {
    private final FindBusinessView screen;

    FindClickListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.saveCategorySearch();
        screen.searchLocal();
    }
}
