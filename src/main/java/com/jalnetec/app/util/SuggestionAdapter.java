/*
 * Hands earlier entries to the platform ArrayAdapter, which shows each item's toString in the
 * given text view. It filters them by the start of the item text or of a word in it.
 */
package com.jalnetec.app.util;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** Earlier entries offered while typing, filtered by the text typed. */
public class SuggestionAdapter extends ArrayAdapter {

    public SuggestionAdapter(Context context, int layout, int textViewId, String[] suggestions) {
        super(context, layout, textViewId, suggestions);
    }

    public SuggestionAdapter(Context context, int layout, int textViewId, List suggestions) {
        super(context, layout, textViewId, suggestions);
    }
}
