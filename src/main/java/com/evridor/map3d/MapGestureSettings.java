/*
 * Stores four independent gesture switches: scroll, zoom, tilt and rotate. Each setter returns
 * this object, so calls can be chained. For example, new
 * MapGestureSettings().setTiltGesturesEnabled(false).setRotateGesturesEnabled(false) leaves only
 * scroll and zoom on.
 */
package com.evridor.map3d;

/**
 * Which touch gestures move the map. All are on by default.
 */
public class MapGestureSettings {
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public boolean isZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public boolean isTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    /**
     * Returns this rather than void, so several switches can be changed in one expression.
     */
    public MapGestureSettings setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        return this;
    }

    public MapGestureSettings setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
        return this;
    }

    public MapGestureSettings setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
        return this;
    }

    public MapGestureSettings setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
        return this;
    }
}
