/*
 * Keeps the screen's searchKeyword in step with the search box and, when the list's adapter can
 * filter, narrows the list by that keyword after each edit; the other two callbacks do nothing.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/** Typing narrows the country or nearby places to those whose name starts with the text. */
class SearchTextWatcher implements TextWatcher {

    private final LocWizardChooseListActivity activity;

    SearchTextWatcher(LocWizardChooseListActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        // The text is trimmed, so "  Par " filters as "Par", and a box holding only spaces filters
        // with an empty keyword.
        activity.searchKeyword = s.toString().trim();
        // An adapter that is not Filterable still gets the keyword stored, but its list is not
        // narrowed.
        if (activity.listView.getAdapter() instanceof Filterable) {
            ((Filterable) activity.listView.getAdapter()).getFilter().filter(activity.searchKeyword);
        }
    }
}
