package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.navigation.ITrip;

/**
 * The look-ahead's header: its arrows move to the maneuver before or after the one shown, exit goes
 * back, home leaves for the home screen.
 */
class HeaderActionListener implements HeaderCallback {
    private final ManeuverLookAheadView view;
    private final ITrip trip;

    HeaderActionListener(ManeuverLookAheadView view, ITrip trip) {
        this.view = view;
        this.trip = trip;
    }

    public void onHeaderPrev() {
        move((byte) 0);
    }

    public void onHeaderNext() {
        move((byte) 1);
    }

    private void move(byte direction) {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        activity.onForwardAction(ForwardAction.create(activity.getMode(), direction,
                (short) (view.getManeuverIndex() + ForwardAction.MANEUVER_VIEW), trip));
    }

    public void onHeaderExit() {
        ((NavigationMainActivity) view.context).onBackPressed();
    }

    public void onHeaderHome() {
        HomeNavigator.goHome(view.context);
    }
}
