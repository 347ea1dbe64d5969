/*
 * Supplies the filtered cursor for a place list: each time the adapter filters, it looks up the
 * stored places by the typed text through the data manager's findByName.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.database.Cursor;
import android.widget.FilterQueryProvider;
import android.widget.SimpleCursorAdapter;

import com.jalnetec.app.atlasbook.core.AppContext;

/** The places whose name starts with the text typed. */
class CursorFilterProvider implements FilterQueryProvider {

    private final LocWizardChooseListActivity activity;
    private final SimpleCursorAdapter adapter;

    CursorFilterProvider(LocWizardChooseListActivity activity, SimpleCursorAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    public Cursor runQuery(CharSequence constraint) {
        // A null constraint, as when the filter is cleared, is searched as an empty string.
        return AppContext.getInstance(activity).getDataManager().getPlaces()
                .findByName(constraint == null ? "" : constraint.toString());
    }
}
