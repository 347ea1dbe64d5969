package com.jalnetec.ui.nav.android;

import android.os.Handler;
import android.os.Message;

/**
 * Told by the trip overlay that the trip is drawn: the view is ready and its listener hears it.
 */
class TripHandler extends Handler {

    private final NavView view;

    TripHandler(NavView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.state == NavView.STATE_TRIP) {
            view.tripShown = true;
            if (view.renderListener != null) {
                view.renderListener.onRenderReady(NavView.STATE_TRIP);
            }
        }
    }
}
