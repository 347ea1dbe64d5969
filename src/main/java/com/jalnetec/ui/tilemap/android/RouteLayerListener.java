package com.jalnetec.ui.tilemap.android;

/** The map's own answer to a tapped traffic incident: its bubble opens over it. */
class RouteLayerListener implements TrafficLayerListener {

    private final TileMapView map;

    RouteLayerListener(TileMapView map) {
        this.map = map;
    }

    public void onIncidentTapped(MapBubble incident) {
        map.showBubble(incident);
    }
}
