/*
 * Moves focus within the preview's button bar away from the go button, looking each target up in
 * the bar by its id.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.KeyEvent;
import android.view.View;

import com.vznavigator.Tablet.R;

/** D-pad on the route preview's go button: left moves to find, right to trip summary. */
class GoButtonKeyListener implements View.OnKeyListener {
    private final PreviewListView view;
    private final View buttonBar;

    GoButtonKeyListener(PreviewListView view, View buttonBar) {
        this.view = view;
        this.buttonBar = buttonBar;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            buttonBar.findViewById(R.id.route_list_btn_find).requestFocus();
            // Returning true consumes the key so that the default focus search does not move focus
            // as well.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            buttonBar.findViewById(R.id.route_list_btn_tripsummary).requestFocus();
            return true;
        }
        // Other keys, such as up, down and centre, fall through to the default handling.
        return false;
    }
}
