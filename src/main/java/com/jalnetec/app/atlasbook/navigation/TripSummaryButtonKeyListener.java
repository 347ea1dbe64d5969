package com.jalnetec.app.atlasbook.navigation;

import android.view.KeyEvent;
import android.view.View;

import com.vznavigator.Tablet.R;

/** D-pad on the route preview's trip summary button: left moves to go, or to find while go is disabled. */
class TripSummaryButtonKeyListener implements View.OnKeyListener {
    private final PreviewListView view;
    private final View buttonBar;

    TripSummaryButtonKeyListener(PreviewListView view, View buttonBar) {
        this.view = view;
        this.buttonBar = buttonBar;
    }

    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            View go = buttonBar.findViewById(R.id.route_list_btn_go);
            (go.isEnabled() ? go : buttonBar.findViewById(R.id.route_list_btn_find)).requestFocus();
            return true;
        }
        return false;
    }
}
