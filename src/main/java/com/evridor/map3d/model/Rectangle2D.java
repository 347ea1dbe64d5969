package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * A flat image rectangle on the map, made by MapController.addRectangle2D.
 */
public interface Rectangle2D {
    Coordinates getCenter();

    float getHeading();

    float[] getSize();

    boolean isVisible();

    void remove();

    Rectangle2D setSize(float width, float height);

    Rectangle2D setVisible(boolean visible);
}
