package com.jalnetec.ui.tilemap.android;

/** The traffic incidents on the map (items of type 2); a tapped one goes to the listener. */
class TrafficLayer extends MapOverlayHandler {

    private TrafficLayerListener listener;

    TrafficLayer(TileMapView map) {
        super(map);
    }

    void setListener(TrafficLayerListener listener) {
        this.listener = listener;
    }

    @Override
    void onTap(MapBubble item) {
        if (listener != null) {
            listener.onIncidentTapped(item);
        } else {
            super.onTap(item);
        }
    }
}
