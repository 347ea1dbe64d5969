package com.jalnetec.app.atlasbook.navigation;

import android.view.View;

/** A tap on the 3D zoom button steps to the next zoom level and moves the 3D view's camera to it. */
class ZoomClickListener implements View.OnClickListener {
    private final NavGLZoomButton button;

    ZoomClickListener(NavGLZoomButton button) {
        this.button = button;
    }

    public void onClick(View v) {
        button.cycleZoomLevel();
        button.applyZoom(true);
    }
}
