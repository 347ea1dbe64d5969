/*
 * Lets the D-pad right key open the selected top-level category by replaying a click on the
 * selected row.
 */
package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

/** Right on the top-level list opens the selected category, as a tap does. */
class RootKeyListener implements View.OnKeyListener {
    private final CategoryBoard board;

    RootKeyListener(CategoryBoard board) {
        this.board = board;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        ListView list = board.rootList;
        // Only the key-down of right counts, and only while a row is selected, so the key-up and
        // other keys pass on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                && list.getSelectedItemPosition() != ListView.INVALID_POSITION) {
            int position = list.getSelectedItemPosition();
            // The position doubles as the id, and the return value reports whether a click
            // listener took the key.
            return list.performItemClick(list.getSelectedView(), position, position);
        }
        // Returning false lets the list handle other keys itself, such as moving the selection.
        return false;
    }
}
