/*
 * Holds one camera placement: a screen point and screen size together with map coordinates, zoom,
 * tilt and heading. Every field is final and set once by the constructor, and the class offers
 * getters only.
 */
package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;

public class NavCameraParameters {

    /**
     * Sentinel -999.0f for tilt and zoom. Nothing in this class compares against it, so the
     * constructor stores whatever it is given.
     */
    public static final float INVALID_TILT_VALUE = -999.0f;
    public static final float INVALID_ZOOMLEVEL_VALUE = -999.0f;

    private final Point screenPosition;

    private final int screenWidth;

    private final int screenHeight;

    private final Coordinates coordinates;

    private final float zoomLevel;

    private final float tiltAngle;

    private final float headingAngle;

    public NavCameraParameters(Point screenPosition, int screenWidth,
            int screenHeight, Coordinates coordinates, float zoomLevel,
            float tiltAngle, float headingAngle) {
        super();
        // The Point and Coordinates are kept as the given references, so final fixes only which
        // objects are held.
        this.screenPosition = screenPosition;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.coordinates = coordinates;
        this.zoomLevel = zoomLevel;
        this.tiltAngle = tiltAngle;
        this.headingAngle = headingAngle;
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }

    public float getHeadingAngle() {
        return headingAngle;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public Point getScreenPosition() {
        return screenPosition;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public float getTiltAngle() {
        return tiltAngle;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }
}
