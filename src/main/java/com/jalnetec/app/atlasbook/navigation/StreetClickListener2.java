package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** A tap on the street in the navigator's header moves on to the next navigation view (the list of streets). */
class StreetClickListener2 implements View.OnClickListener {
    private final NavigatorView view;

    StreetClickListener2(NavigatorView view) {
        this.view = view;
    }

    public void onClick(View v) {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        activity.onForwardAction(ForwardAction.create(activity.getMode(), (byte) 1, (short) 0, view.trip));
    }
}
