/*
 * Toggles on key release only, so one press toggles once. Both the down and up events of these
 * keys are consumed; other keys pass on.
 */
package com.jalnetec.ui.tilemap.android;

import android.view.KeyEvent;
import android.view.View;

/**
 * The centre or enter key on the focused handle toggles the tray.
 */
class TrayKeyListener implements View.OnKeyListener {

    private final TrayHandle tray;

    TrayKeyListener(TrayHandle tray) {
        this.tray = tray;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // A release during a slide is consumed without toggling.
        if (event.getAction() == KeyEvent.ACTION_UP && !tray.animating) {
            TrayTouchListener.toggle(tray);
        }
        return true;
    }
}
