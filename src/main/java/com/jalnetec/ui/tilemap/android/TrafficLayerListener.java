package com.jalnetec.ui.tilemap.android;

/** Told when a traffic incident on the map is tapped. */
public interface TrafficLayerListener {

    void onIncidentTapped(MapBubble incident);
}
