package com.jalnetec.ui.nav.android;

/**
 * Told when the navigation view's renderer has changed its zoom: in (true) or out (false).
 */
public interface ZoomListener {

    void onZoomChanged(boolean zoomIn);
}
