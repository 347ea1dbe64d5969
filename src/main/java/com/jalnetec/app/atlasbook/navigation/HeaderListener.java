package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.util.HomeNavigator;

/**
 * The navigator's header: its arrows move to the view mode before or after for the trip, exit goes
 * back, home leaves for the home screen.
 */
class HeaderListener implements HeaderCallback {
    private final NavigatorView view;

    HeaderListener(NavigatorView view) {
        this.view = view;
    }

    public void onHeaderPrev() {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 0, (short) 0, view.trip));
    }

    public void onHeaderNext() {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 1, (short) 0, view.trip));
    }

    public void onHeaderExit() {
        ((NavigationMainActivity) view.context).onBackPressed();
    }

    public void onHeaderHome() {
        HomeNavigator.goHome(view.context);
    }
}
