package com.jalnetec.app.atlasbook.search;

import android.view.View;

/**
 * The find button of the address screen: empty text asks for an address; otherwise the text is kept
 * as a recent address and geocoded.
 */
class FindButtonClickListener implements View.OnClickListener {
    private final FindAddressView screen;

    FindButtonClickListener(FindAddressView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        String text = screen.getEnteredText();
        if (text.length() == 0) {
            screen.addressInput.requestFocus();
            return;
        }
        screen.queryText = text;
        screen.saveSearchHistory();
        screen.showDialog(3927453);
        screen.performSearch();
    }
}
