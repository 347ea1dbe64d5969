/*
 * Closes the menu popup on a Back key event while it is showing and consumes the event; other keys
 * pass through unhandled.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyListener implements View.OnKeyListener {
    final MenuPopup menuPopup;

    MenuKeyListener(MenuPopup m) {
        this.menuPopup = m;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && menuPopup.isShowing()) {
            menuPopup.dismiss();
            return true;
        }
        return false;
    }
}
