package com.jalnetec.app.atlasbook.search;

import android.database.Cursor;
import android.widget.FilterQueryProvider;

/** The stored place names that match what is typed (all of them for empty text). */
class SuggestionFilterProvider implements FilterQueryProvider {
    private final FindBusinessView screen;

    SuggestionFilterProvider(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public Cursor runQuery(CharSequence constraint) {
        if (constraint == null || constraint.length() == 0) {
            return screen.suggestionStore.queryAll();
        }
        return screen.suggestionStore.query(constraint.toString());
    }
}
