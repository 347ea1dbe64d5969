package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** A tap on the turns in the 3D look-ahead's header starts the 3D view at this maneuver again. */
class TurnsClickListener implements View.OnClickListener {
    private final ManeuverLookAheadView view;

    TurnsClickListener(ManeuverLookAheadView view) {
        this.view = view;
    }

    public void onClick(View v) {
        view.refreshNavLayer();
    }
}
