/*
 * Receives a popup menu row selection, with the list view's click arguments.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;
import android.widget.AdapterView;

public interface ItemClickCallback {
    void onItemSelected(final AdapterView parent, final View view, final int position, final long id);
}
