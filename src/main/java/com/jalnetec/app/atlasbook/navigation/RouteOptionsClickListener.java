package com.jalnetec.app.atlasbook.navigation;

import android.content.Intent;
import android.view.View;

/** The route options row of the navigation's start view opens the route options. */
class RouteOptionsClickListener implements View.OnClickListener {
    private final NavigationMainView view;
    private final NavigationMainActivity activity;

    RouteOptionsClickListener(NavigationMainView view, NavigationMainActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RouteOptionActivity.class));
    }
}
