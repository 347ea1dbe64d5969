package com.jalnetec.app.atlasbook.search;

import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/** A picked suggestion writes its place name (column POI_NAME) into the find text. */
class SuggestionStringConverter implements SimpleCursorAdapter.CursorToStringConverter {
    private final FindBusinessView screen;

    SuggestionStringConverter(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("POI_NAME"));
    }
}
