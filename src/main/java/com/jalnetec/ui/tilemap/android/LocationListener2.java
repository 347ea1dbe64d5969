package com.jalnetec.ui.tilemap.android;

/** A tap on the shown location opens its bubble again. */
class LocationListener2 {

    private final TileMapView map;

    LocationListener2(TileMapView map) {
        this.map = map;
    }

    void onLocationTapped(MapBubble location) {
        map.showBubble(location);
    }
}
