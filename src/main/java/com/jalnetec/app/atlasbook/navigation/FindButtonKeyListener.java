package com.jalnetec.app.atlasbook.navigation;

import android.view.KeyEvent;
import android.view.View;

import com.vznavigator.Tablet.R;

/** D-pad on the route preview's find button: right moves to go, or to trip summary while go is disabled. */
class FindButtonKeyListener implements View.OnKeyListener {
    private final PreviewListView view;
    private final View buttonBar;

    FindButtonKeyListener(PreviewListView view, View buttonBar) {
        this.view = view;
        this.buttonBar = buttonBar;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            View go = buttonBar.findViewById(R.id.route_list_btn_go);
            (go.isEnabled() ? go : buttonBar.findViewById(R.id.route_list_btn_tripsummary)).requestFocus();
            return true;
        }
        return false;
    }
}
