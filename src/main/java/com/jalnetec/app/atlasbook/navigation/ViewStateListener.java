package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.ui.nav.android.RenderListener;

/**
 * The 3D view has drawn the route (state 1) or the trip (state 2): the navigator's zoom and switch
 * buttons follow the state the view now shows.
 */
class ViewStateListener implements RenderListener {
    private final NavigatorView view;

    ViewStateListener(NavigatorView view) {
        this.view = view;
    }

    public void onRenderReady(int state) {
        if (view.layer3D != null) {
            view.updateZoomButton(view.trip);
            view.updateSwitchButton(view.trip);
        }
    }
}
