package com.jalnetec.ui.tilemap.android;

/** Told when a tile image arrived in the map's tile layer. */
public interface PlaceLayerListener {

    /** @param satellite true for the satellite layer; @param key the tile "zoom/x/y" */
    void onTileAdded(boolean satellite, String key);
}
