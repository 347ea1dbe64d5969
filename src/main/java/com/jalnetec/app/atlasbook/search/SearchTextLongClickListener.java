/*
 * On a long press, the shared cursor adapter is loaded with the unfiltered query, set on the find
 * text and opened, even when nothing is typed.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** A long press on the find text lists every stored suggestion. */
class SearchTextLongClickListener implements View.OnLongClickListener {
    private final FindBusinessView screen;

    SearchTextLongClickListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onLongClick(View v) {
        // changeCursor closes the adapter's previous cursor.
        screen.cursorAdapter.changeCursor(screen.suggestionStore.queryAll());
        screen.searchText.setAdapter(screen.cursorAdapter);
        screen.searchText.showDropDown();
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
