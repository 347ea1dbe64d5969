package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search/done action in the address text finds the address, as the button does. */
class AddressEditorActionListener implements TextView.OnEditorActionListener {
    private final FindAddressView screen;

    AddressEditorActionListener(FindAddressView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        screen.moreButton.performClick();
        return true;
    }
}
