package com.jalnetec.ui.nav.android;

import android.os.Handler;
import android.os.Message;

/**
 * Told by the route overlay that the route is drawn: the view is ready and its listener hears it.
 */
class RouteHandler extends Handler {

    private final NavView view;

    RouteHandler(NavView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.state == NavView.STATE_ROUTE) {
            view.routeShown = true;
            if (view.renderListener != null) {
                view.renderListener.onRenderReady(NavView.STATE_ROUTE);
            }
        }
    }
}
