/*
 * Switches the navigation screen from the route preview to its guidance mode.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** The route preview's go button: the navigation view slides in. */
class GoButtonClickListener implements View.OnClickListener {
    private final PreviewListView view;

    GoButtonClickListener(PreviewListView view) {
        this.view = view;
    }

    public void onClick(View v) {
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        // The view for navigation mode is built first, then handed to doTransition, which slides
        // it in towards the left.
        View shown = activity.setupNavigationView(NavigationMainActivity.NAVIGATION_VIEW_MODE, null);
        activity.doTransition(activity, shown, (byte) ForwardAction.ACTION_ANIM_TO_LEFT);
    }
}
