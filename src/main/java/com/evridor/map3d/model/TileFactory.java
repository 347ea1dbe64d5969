/*
 * Makes a tile at an x, y index and zoom level, from either a bitmap or an array of markers.
 */
package com.evridor.map3d.model;

import android.graphics.Bitmap;

/**
 * Makes tiles for a TileProvider.
 */
public interface TileFactory {
    Tile create(Bitmap bitmap, int tileIndexX, int tileIndexY, int zoomLevel);

    Tile create(Marker[] markers, int tileIndexX, int tileIndexY, int zoomLevel);
}
