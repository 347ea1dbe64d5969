/*
 * A long press on the map puts GPS into standby and reverse-geocodes the pressed coordinates,
 * unless a detail view is open.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController;

class MapLongClickListener implements MapController.OnMapLongClickListener {
    final SearchControllerImpl mapFragment;

    MapLongClickListener(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onMapLongClick(Coordinates coordinates) {
        // Returning here leaves the GPS mode unchanged while detailOpen is true.
        if (mapFragment.detailOpen) return;
        mapFragment.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
        mapFragment.reverseGeocoder(coordinates);
    }
}
