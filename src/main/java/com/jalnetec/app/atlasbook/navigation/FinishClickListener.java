package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** Finish on arrival: the navigation stops and its screen closes. */
class FinishClickListener implements View.OnClickListener {
    private final NavigatorView view;

    FinishClickListener(NavigatorView view) {
        this.view = view;
    }

    public void onClick(View v) {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        activity.stopNavigation();
        activity.resetNavigationState(false);
        activity.finish();
    }
}
