package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** A tap on the maneuver shown moves on to the maneuver after it, as the header's right arrow. */
class MiddleClickListener implements View.OnClickListener {
    private final ManeuverLookAheadView view;

    MiddleClickListener(ManeuverLookAheadView view) {
        this.view = view;
    }

    public void onClick(View v) {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 1,
                (short) (view.getManeuverIndex() + ForwardAction.MANEUVER_VIEW), activity.getCurrentTrip()));
    }
}
