package com.evridor.map3d.model;

import com.evridor.common.data.Coordinates;

/**
 * A pin on the map, made by MapController.addPin.
 */
public interface Pin {
    Coordinates getPosition();

    boolean isVisible();

    void remove();

    void setPosition(Coordinates position);

    void setSelected(boolean selected);

    void setVisible(boolean visible);
}
