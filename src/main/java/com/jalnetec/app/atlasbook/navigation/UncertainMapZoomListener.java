package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.ui.tilemap.android.MapZoomListener;

/** The uncertain-GPS map's zoom buttons: a step zooms the map and the traffic layer follows the level. */
class UncertainMapZoomListener implements MapZoomListener {

    private final UncertainGPSMapView view;

    UncertainMapZoomListener(UncertainGPSMapView view) {
        this.view = view;
    }

    public void zoom(boolean zoomIn) {
        view.tileMapView.getRenderer().setZoomLevel(view.tileMapView.getRenderer().getZoomLevel() + (zoomIn ? 1 : -1));
        view.updateTrafficLayer();
    }

    public void setZoomInEnabled(boolean enabled) {
        view.zoomInButton.setEnabled(enabled);
    }

    public void setZoomOutEnabled(boolean enabled) {
        view.zoomOutButton.setEnabled(enabled);
    }
}
