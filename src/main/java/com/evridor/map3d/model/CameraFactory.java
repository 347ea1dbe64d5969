package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;

/**
 * Computes cameras without moving the map, from MapController.createCameraFactory.
 */
public interface CameraFactory {
    /**
     * The camera that shows the whole box in a view of width by height pixels.
     */
    CameraParameters createCamera(int width, int height, float cameraAngle, LatLngBound bound);

    /**
     * The camera that shows the whole box in a region of width by height pixels whose middle sits
     * at (centerX, centerY) of a view of viewWidth by viewHeight pixels.
     */
    CameraParameters createCamera(int width, int height, int viewWidth, int viewHeight, float cameraAngle,
            LatLngBound bound, int centerX, int centerY);

    /**
     * The camera with the given zoom, tilt and heading that puts coordinates at screen position
     * in a view of width by height pixels.
     */
    CameraParameters createCameraParametersForCoordinatesAtPosition(Point position, int width, int height,
            Coordinates coordinates, float zoomLevel, float tilt, float heading);
}
