package com.jalnetec.ui.tilemap.android;

/** Adds the marker a callback makes to the map, on the map's thread. */
class MarkerAddTask implements Runnable {

    private final TileMapView map;

    private final MarkerCallback callback;

    MarkerAddTask(TileMapView map, MarkerCallback callback) {
        this.map = map;
        this.callback = callback;
    }

    public void run() {
        MapBubble marker = callback.createMarker();
        if (marker != null) {
            map.addMarker(marker);
        }
    }
}
