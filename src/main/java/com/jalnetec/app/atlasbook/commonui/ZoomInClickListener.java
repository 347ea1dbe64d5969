package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

/** Zoom in: the map attached to the buttons zooms one level. */
class ZoomInClickListener implements View.OnClickListener {

    private final ZoomButtonWidget widget;

    ZoomInClickListener(ZoomButtonWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v) {
        if (widget.zoomController != null) {
            widget.zoomController.zoom(true);
        }
    }
}
