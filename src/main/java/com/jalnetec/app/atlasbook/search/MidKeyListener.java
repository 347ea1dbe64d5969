/*
 * Key handling for the second-level category list: only key-down events act, left and back return
 * to the board's previous level, and right replays the selected row as a click so that the board's
 * item-click code decides what opens.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

/** On the second-level list, left or back goes up a level and right opens the selected category. */
class MidKeyListener implements View.OnKeyListener {
    private final CategoryBoard board;

    MidKeyListener(CategoryBoard board) {
        this.board = board;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The matching key-up is left unhandled and returns false, so each press acts only once.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
            board.goBack();
            return true;
        }
        ListView list = board.midList;
        // With no row selected, right falls through unhandled; the position is also passed as the
        // row id.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && list.getSelectedItemPosition() != ListView.INVALID_POSITION) {
            int position = list.getSelectedItemPosition();
            return list.performItemClick(list.getSelectedView(), position, position);
        }
        return false;
    }
}
