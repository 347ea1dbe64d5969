/*
 * Declares a circle's center, radius, fill and stroke colours, z-order and visibility, each with a
 * getter and setter, plus remove to take the circle off the map.
 */
package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * A circle on the map, made by MapController.addCircle.
 */
public interface Circle {
    Coordinates getCenter();

    int getFillColor();

    float getRadius();

    int getStrokeColor();

    int getZOrder();

    boolean isVisible();

    void remove();

    void setCenter(Coordinates center);

    void setFillColor(int color);

    void setRadius(float radius);

    void setStrokeColor(int color);

    void setVisible(boolean visible);

    void setZOrder(int zOrder);
}
