/*
 * Turns a tapped map StaticPOI into a data-layer StaticPOI with the same id, name and coordinates,
 * then shows it as a card after putting GPS into standby.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.SearchRegion;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.StaticPOI;

class StaticPoiClickListener implements MapController.OnStaticPOIClickListener {
    final SearchControllerImpl mapFragment;

    StaticPoiClickListener(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onStaticPOIClick(StaticPOI poi) {

        mapFragment.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);

        // construct a region
        SearchRegion
                distance = new SearchRegion(
                        -999.0,-999.0);

        // construct the poi
        com.evridor.common.data.StaticPOI ltkPOI = new com.evridor.common.data.StaticPOI(
                poi.getId(), poi.getName(), distance);

        // The constructor takes only id, name and region, so the coordinates are copied
        // afterwards.
        ltkPOI.setLatitude(poi.getLatitude());
        ltkPOI.setLongitude(poi.getLongitude());

        // MODE_PRIMARY marks a static POI tap.
        mapFragment.showStaticPoi(ltkPOI, MapCardState.MODE_PRIMARY);
    }
}
