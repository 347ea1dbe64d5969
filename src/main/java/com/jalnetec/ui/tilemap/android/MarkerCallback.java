package com.jalnetec.ui.tilemap.android;

/** Makes a marker for the map when the map's thread gets to it (null: none). */
public interface MarkerCallback {

    MapBubble createMarker();
}
