package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** A tap on the turn shown in the navigator's header opens the dashboard (mode 3) with the turns ahead. */
class TurnsClickListener2 implements View.OnClickListener {
    private final NavigatorView view;

    TurnsClickListener2(NavigatorView view) {
        this.view = view;
    }

    public void onClick(View v) {
        if (view.isNavigationActive()) {
            view.switchMode((short) 3, view.trip);
        }
    }
}
