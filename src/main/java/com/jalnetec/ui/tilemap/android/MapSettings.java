package com.jalnetec.ui.tilemap.android;

import android.view.View;

/** Settings of a tile map: the zoom bar that shows its zoom level. */
public class MapSettings {

    private View zoomBar;

    /** The zoom bar to keep in step with the map (a ZoomSeekBar; any other view is left as it is). */
    public void setZoomBar(View zoomBar) {
        this.zoomBar = zoomBar;
    }

    /** Shows the level on the zoom bar. */
    void updateZoomBar(int zoomLevel) {
        if (zoomBar instanceof ZoomSeekBar) {
            ((ZoomSeekBar) zoomBar).setProgress(zoomLevel);
        }
    }
}
