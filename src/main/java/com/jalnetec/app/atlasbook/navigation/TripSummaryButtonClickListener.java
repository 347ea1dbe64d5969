/*
 * A click builds the summary view through the navigation activity, then hands it to doTransition
 * with the leftward animation.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** The route preview's trip summary button: the trip summary view slides in. */
class TripSummaryButtonClickListener implements View.OnClickListener {
    private final PreviewListView view;

    TripSummaryButtonClickListener(PreviewListView view) {
        this.view = view;
    }

    public void onClick(View v) {
        // The preview's context must be a NavigationMainActivity, or this cast fails.
        NavigationMainActivity activity = (NavigationMainActivity) view.context;
        View shown = activity.setupNavigationView(NavigationMainActivity.SUMMARY_VIEW_MODE, null);
        activity.doTransition(activity, shown, (byte) ForwardAction.ACTION_ANIM_TO_LEFT);
    }
}
