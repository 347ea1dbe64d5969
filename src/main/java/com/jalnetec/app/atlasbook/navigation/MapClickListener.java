package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/**
 * A tap on the navigator's middle (clickable in the dashboard and the arrival only): on arrival it
 * opens the arrival screen; on the dashboard it goes back to the map (mode 1).
 */
class MapClickListener implements View.OnClickListener {
    private final NavigatorView view;

    MapClickListener(NavigatorView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (!view.onArrivalTap(view.trip) && view.mode == 3) {
            view.switchMode((short) 1, view.trip);
        }
    }
}
