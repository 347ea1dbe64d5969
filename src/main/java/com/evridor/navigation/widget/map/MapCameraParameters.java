package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/**
 * Mutable camera snapshot of position, zoom, tilt and heading. No ranges are enforced on any
 * value.
 */
public class MapCameraParameters {

    private Coordinates position;

    private float zoomLevel;

    private float tiltAngle;

    private float headingAngle;

    public MapCameraParameters(Coordinates position, float zoomLevel,
            float tiltAngle, float headingAngle) {
        super();
        this.position = position;
        this.zoomLevel = zoomLevel;
        this.tiltAngle = tiltAngle;
        this.headingAngle = headingAngle;
    }

    /**
     * @return the headingAngle
     */
    public float getHeadingAngle() {
        return headingAngle;
    }

    /**
     * @return the position
     */
    public Coordinates getPosition() {
        // Returns the stored Coordinates reference, not a copy.
        return position;
    }

    /**
     * @return the tiltAngle
     */
    public float getTiltAngle() {
        return tiltAngle;
    }

    /**
     * @return the zoomLevel
     */
    public float getZoomLevel() {
        return zoomLevel;
    }

    /**
     * @param headingAngle the headingAngle to set
     */
    public void setHeadingAngle(float headingAngle) {
        this.headingAngle = headingAngle;
    }

    /**
     * @param position the position to set
     */
    public void setPosition(Coordinates position) {
        this.position = position;
    }

    /**
     * @param tiltAngle the tiltAngle to set
     */
    public void setTiltAngle(float tiltAngle) {
        this.tiltAngle = tiltAngle;
    }

    /**
     * @param zoomLevel the zoomLevel to set
     */
    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
