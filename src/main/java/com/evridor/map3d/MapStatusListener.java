package com.evridor.map3d;

/**
 * Told when the map behind a MapView has been made (its controller may now be used) and when it
 * is ready.
 */
public interface MapStatusListener {
    void onMapCreated(MapController mapController);

    void onMapReady();
}
