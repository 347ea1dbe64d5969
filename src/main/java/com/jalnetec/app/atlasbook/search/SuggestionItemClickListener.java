package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.AdapterView;

/** A picked address suggestion is found at once, as if typed and sent. */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    private final FindAddressView screen;

    SuggestionItemClickListener(FindAddressView screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        screen.addressInput.setText(String.valueOf(parent.getItemAtPosition(position)));
        screen.moreButton.performClick();
    }
}
