package com.jalnetec.app.atlasbook.commonui;

import android.view.View;

/** Zoom out: the map attached to the buttons zooms one level. */
class ZoomOutClickListener implements View.OnClickListener {

    private final ZoomButtonWidget widget;

    ZoomOutClickListener(ZoomButtonWidget widget) {
        this.widget = widget;
    }

    public void onClick(View v) {
        if (widget.zoomController != null) {
            widget.zoomController.zoom(false);
        }
    }
}
