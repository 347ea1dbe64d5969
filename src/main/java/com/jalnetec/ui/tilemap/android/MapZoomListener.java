package com.jalnetec.ui.tilemap.android;

/**
 * The zoom controls of a map: the map enables or disables each direction as its zoom level reaches an
 * end, and a control asks the map to zoom in or out.
 */
public interface MapZoomListener {

    void setZoomInEnabled(boolean enabled);

    void setZoomOutEnabled(boolean enabled);

    /** Zooms in (true) or out (false) one level. */
    void zoom(boolean zoomIn);
}
