/*
 * Reads and changes a drawn polyline's single colour, its list of colours, width, z-order,
 * selection and visibility, and remove takes it off the map.
 */
package com.evridor.map3d.model;

import java.util.List;

/**
 * A polyline on the map, made by MapController.addPolyline.
 */
public interface Polyline {
    int getColor();

    List getColors();

    float getWidth();

    int getZOrder();

    boolean isSelected();

    boolean isVisible();

    void remove();

    void setColor(int color);

    void setColors(List colors);

    void setSelected(boolean selected);

    void setVisible(boolean visible);

    void setWidth(float width);

    void setZOrder(int zOrder);
}
