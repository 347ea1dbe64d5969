/*
 * A circle drawn on the map. It exposes paired getters and setters for centre, radius, fill and
 * stroke colour (as int), z-order and visibility, plus remove to take it off the map.
 */
package com.evridor.navigation.widget.map;

import com.evridor.common.data.Coordinates;

/**
 * A circle drawn on the map.
 */
public interface NavCircle {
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
