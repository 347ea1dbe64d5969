package com.jalnetec.app.atlasbook.search;

import android.database.DataSetObserver;
import android.widget.AutoCompleteTextView;

/**
 * Follows the suggestions of a find screen's text (place names or addresses): while the field has
 * the focus, new suggestions show at once and none closes the list.
 */
class SuggestionDataObserver extends DataSetObserver {
    private final FindBusinessView businessScreen;
    private final FindAddressView addressScreen;

    SuggestionDataObserver(FindBusinessView screen) {
        this.businessScreen = screen;
        this.addressScreen = null;
    }

    SuggestionDataObserver(FindAddressView screen) {
        this.businessScreen = null;
        this.addressScreen = screen;
    }

    @Override
    public void onChanged() {
        AutoCompleteTextView field = businessScreen != null ? businessScreen.searchText : addressScreen.addressInput;
        if (field == null || !field.hasFocus() || field.getAdapter() == null) {
            return;
        }
        if (field.getAdapter().getCount() > 0) {
            field.showDropDown();
        } else {
            field.dismissDropDown();
        }
    }

    @Override
    public void onInvalidated() {
        AutoCompleteTextView field = businessScreen != null ? businessScreen.searchText : addressScreen.addressInput;
        if (field != null) {
            field.dismissDropDown();
        }
    }
}
