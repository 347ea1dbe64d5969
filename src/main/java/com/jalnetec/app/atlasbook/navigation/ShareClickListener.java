/*
 * A click asks NavHelper for the arrival place of the navigator view's trip and passes it, with
 * the view's context, to HomeNavigator's share flow.
 */
package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

import com.jalnetec.app.util.HomeNavigator;
import com.jalnetec.nb.data.Place;

/** Share on arrival: the share screen opens on the destination. */
class ShareClickListener implements View.OnClickListener {
    private final NavigatorView view;

    ShareClickListener(NavigatorView view) {
        this.view = view;
    }

    public void onClick(View v) {
        Place place = NavHelper.getArrivalPlace(view.trip);
        // With no arrival place, the click does nothing.
        if (place != null) {
            HomeNavigator.sharePlace(view.context, place);
        }
    }
}
