package com.evridor.map3d.model;

/**
 * A custom tile layer, made by MapController.addLayer. Its TileProvider hands the map the tiles
 * it asks for.
 */
public interface Layer {
    void enableCollisionDetection(boolean enable);

    void invalidate();

    void invalidate(int tileId);

    void invalidate(int x, int y, int z);

    boolean isCollisionDetectionEnabled();

    boolean isVisible();

    void setVisible(boolean visible);
}
