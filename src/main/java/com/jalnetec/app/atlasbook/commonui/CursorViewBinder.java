/*
 * Binds each list row from the cursor's favname and country columns, not from the column the
 * adapter passes in.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.database.Cursor;
import android.view.View;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

/** A row of the country or nearby list: the place's name and country. */
class CursorViewBinder implements SimpleCursorAdapter.ViewBinder {

    private final LocWizardChooseListActivity activity;

    CursorViewBinder(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public boolean setViewValue(View view, Cursor cursor, int column) {
        String name = cursor.getString(cursor.getColumnIndexOrThrow("favname"));
        String country = cursor.getString(cursor.getColumnIndexOrThrow("country"));
        ((TextView) view).setText(country == null || country.length() == 0 ? name : name + ", " + country);
        // Returning true tells the adapter the view is already set, so it binds nothing itself.
        return true;
    }
}
