package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.view.View;

/** Enter or the centre key in the find text starts the search, as the find button does. */
class SearchTextKeyListener implements View.OnKeyListener {
    private final FindBusinessView screen;

    SearchTextKeyListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            screen.moreClickListener.onClick(v);
            return true;
        }
        return false;
    }
}
