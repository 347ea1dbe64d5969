package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;

/**
 * Converts between screen pixels and coordinates for the map's current camera.
 */
public interface Projection {
    Coordinates fromScreenLocation(Point point);

    Point toScreenLocation(Coordinates coordinates);

    /**
     * Meters one screen pixel covers at the camera center.
     */
    float metersPerPixel();
}
