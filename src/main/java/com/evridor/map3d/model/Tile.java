package com.evridor.map3d.model;

/**
 * A custom-layer tile made by a TileFactory. A recycled tile is gone from the map.
 */
public interface Tile {
    void recycle();

    boolean isRecycled();
}
