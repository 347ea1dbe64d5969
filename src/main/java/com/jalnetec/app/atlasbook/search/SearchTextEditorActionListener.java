package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search/done action in the find text starts the search, as the find button does. */
class SearchTextEditorActionListener implements TextView.OnEditorActionListener {
    private final FindBusinessView screen;

    SearchTextEditorActionListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        screen.moreClickListener.onClick(v);
        return true;
    }
}
