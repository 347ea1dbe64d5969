package com.evridor.map3d.model;

/**
 * A polygon on the map; the polygon click listener receives it.
 */
public interface Polygon {
    boolean isSelected();

    void remove();

    void setSelected(boolean selected);
}
