/*
 * Key listener for the last-level category list: a press of left or back moves the board up one
 * level and consumes the key.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.view.View;

/** On the last-level list, left or back goes up a level. */
class LeafKeyListener implements View.OnKeyListener {
    private final CategoryBoard board;

    LeafKeyListener(CategoryBoard board) {
        this.board = board;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN counts, so one press goes back once and not again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK)) {
            board.goBack();
            return true;
        }
        return false;
    }
}
