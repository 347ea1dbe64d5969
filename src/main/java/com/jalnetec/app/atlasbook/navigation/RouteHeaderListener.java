package com.jalnetec.app.atlasbook.navigation;

import android.content.Context;

import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.navigation.ITrip;

/** The route list's header: its arrows move to the view mode before or after for the trip, exit goes back, home leaves for the home screen. */
class RouteHeaderListener implements HeaderCallback {
    /** The route list's view id in ForwardAction's order. */
    static final short VIEW_ID = 5;

    private final RouteListView view;
    private final NavigationMainActivity activity;
    private final ITrip trip;

    RouteHeaderListener(RouteListView view, Context context, ITrip trip) {
        this.view = view;
        this.activity = (NavigationMainActivity) context;
        this.trip = trip;
    }

    public void onHeaderPrev() {
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 0, VIEW_ID, trip));
    }

    public void onHeaderNext() {
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 1, VIEW_ID, trip));
    }

    public void onHeaderExit() {
        activity.onBackPressed();
    }

    public void onHeaderHome() {
        HomeNavigator.goHome(view.getContext());
    }
}
