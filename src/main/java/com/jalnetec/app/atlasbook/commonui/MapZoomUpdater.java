package com.jalnetec.app.atlasbook.commonui;

import com.jalnetec.ui.tilemap.android.MapZoomListener;
import com.jalnetec.ui.tilemap.android.TileMapView;

/** Keeps the zoom buttons in step with the map: a zoom step changes the map's level and the buttons' states. */
class MapZoomUpdater implements MapZoomListener {

    private final ZoomButtonWidget widget;
    private final TileMapView map;

    MapZoomUpdater(ZoomButtonWidget widget, TileMapView map) {
        this.widget = widget;
        this.map = map;
    }

    public void zoom(boolean zoomIn) {
        zoom(zoomIn ? 1 : -1);
    }

    /** Zooms one level in (+1) or out (-1). */
    void zoom(int step) {
        map.getRenderer().setZoomLevel(map.getRenderer().getZoomLevel() + step);
        widget.zoomIndex += step;
        widget.updateButtonStates();
    }

    public void setZoomInEnabled(boolean enabled) {
        widget.zoomInButton.setEnabled(enabled);
    }

    public void setZoomOutEnabled(boolean enabled) {
        widget.zoomOutButton.setEnabled(enabled);
    }
}
