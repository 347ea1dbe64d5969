package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * This class represents the camera parameters for the map set methods and callbacks.
 *
 */
public class CameraParameters {
    /**
     * Invalid value for the heading angle.
     */
    public static final float INVALID_HEADING_VALUE = (float) -999.0;

    /**
     * Invalid value for a longitude value.
     */
    public static final double INVALID_LONGTITUED = -999.0;

    /**
     * Invalid value for a latitude value.
     */
    public static final double INVALID_LATITUED = -999.0;

    /**
     * Invalid value for the tilt angle.
     */
    public static final float INVALID_TILT_VALUE = (float) -999.0;

    /**
     * Invalid value for the zoom level.
     */
    public static final float INVALID_ZOOMLEVEL_VALUE = (float) -999.0;

    private Coordinates position;

    /**
     * Always either 0 and above or exactly INVALID_ZOOMLEVEL_VALUE, because every write path
     * replaces a negative value with the sentinel.
     */
    private float zoomLevel;

    private float tiltAngle;

    /**
     * Unlike zoom and tilt, heading is never checked, so a negative heading other than
     * INVALID_HEADING_VALUE is stored as given.
     */
    private float headingAngle;

    /**
     * Creates the camera parameters that are used in the map set methods by default.
     * 
     * @param position the coordinates of the camera.
     */
    public CameraParameters(Coordinates position) {
        // The -999 sentinels are negative, so the clamping in the full constructor leaves them
        // unchanged and all three values read back as invalid.
        this(position,
            INVALID_ZOOMLEVEL_VALUE, INVALID_TILT_VALUE, INVALID_HEADING_VALUE);
    }

    /**
     * Creates the camera parameters that are used in the map set methods.
     * 
     * @param position the coordinates of the camera.
     * @param zoomLevel a float number that represents the current zoom level of the map camera.
     * @param tiltAngle a float number that represents the current tilt angle of the map camera.
     * @param headingAngle a float number that represents the current heading angle of the map camera.
     */
    public CameraParameters(Coordinates position, float zoomLevel,
            float tiltAngle, float headingAngle) {
        // The parameters are rewritten before assignment, so a zoom of -1 and a tilt of -5 are
        // both stored as -999. NaN compares false with 0, so NaN is kept as given.
        zoomLevel = zoomLevel < 0.f ?
                INVALID_ZOOMLEVEL_VALUE : zoomLevel;
        tiltAngle = tiltAngle < 0.f ? INVALID_TILT_VALUE : tiltAngle;

        this.position = position;
        this.zoomLevel = zoomLevel;
        this.tiltAngle = tiltAngle;
        this.headingAngle = headingAngle;
    }

    /**
     * Returns the current heading angle of the map camera.
     * 
     * @return the current heading angle of the map camera.
     * @category Get
     */
    public float getHeadingAngle() {
        return headingAngle;
    }

    /**
     * Returns the coordinates of the camera.
     * 
     * @return the coordinates of the camera.
     * @category Get
     */
    public Coordinates getPosition() {
        return position;
    }

    /**
     * Returns the current tilt angle of the map camera.
     * 
     * @return the current tilt angle of the map camera.
     * @category Get
     */
    public float getTiltAngle() {
        return tiltAngle;
    }

    /**
     * Returns the current zoom level of the map camera.
     * 
     * @return the current zoom level of the map camera.
     * @category Get
     */
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * Returns this camera parameters instance itself. 
     * The new heading angle must be a float number in degrees. 
     * 0 degrees represents North, 90 represents East, 180 represents South, and 270 represents West. 
     *
     * @param headingAngle the new heading angle for the map camera.
     * @return this camera parameters instance itself.
     * @category Set
     */
    public CameraParameters setHeadingAngle(float headingAngle) {
        this.headingAngle = headingAngle;
        return this;
    }

    /**
     * Returns this camera parameters instance itself. 
     * The new position must be a Coordinates object representing the new coordinates of the map.
     *
     * @param position the new coordinates for the map camera.
     * @return this camera parameters instance itself.
     * @category Set
     */
    public CameraParameters setPosition(Coordinates position) {
        this.position = position;
        return this;
    }

    /**
     * Returns this camera parameters instance itself. 
     * The new tilt angle must be a float number in degrees. 
     * A negative value is stored as INVALID_TILT_VALUE.
     * 
     * @param tiltAngle the new tilt angle for the map camera.
     * @return this camera parameters instance itself.
     * @category Set
     */
    public CameraParameters setTiltAngle(float tiltAngle) {
        // Same rule as the constructor: setTiltAngle(-0.5f) stores -999, while 0 is kept as a
        // valid tilt.
        tiltAngle = tiltAngle < 0.f ? INVALID_TILT_VALUE : tiltAngle;

        this.tiltAngle = tiltAngle;
        return this;
    }

    /**
     * Returns this camera parameters instance itself. 
     * A negative value is stored as INVALID_ZOOMLEVEL_VALUE.
     * 
     * @param zoomLevel the new zoom level for the map camera.
     * @return this camera parameters instance itself.
     * @category Set
     */
    public CameraParameters setZoomLevel(float zoomLevel) {
        // Same rule as the constructor: any negative zoom, including -999 itself, ends up as
        // INVALID_ZOOMLEVEL_VALUE.
        zoomLevel = zoomLevel < 0.f ?
                INVALID_ZOOMLEVEL_VALUE : zoomLevel;

        this.zoomLevel = zoomLevel;
        return this;
    }

}
