/*
 * Listener for optional-layer updates on the map controller. It refreshes traffic, incidents and
 * POIs, each with true, for whichever of those layers the controller reports. The three checks are
 * independent, so any mix of the three may refresh.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;

class OptionalLayersListener implements MapController.OnOptionalLayersUpdatedListener {
    final SearchControllerImpl controller;

    OptionalLayersListener(SearchControllerImpl controller)
    {
        this.controller = controller;
    }

    @Override
    public void onOptionalLayersUpdated()
    {
        if(controller.hasTrafficLayer())
            controller.refreshTraffic(true);
        if(controller.hasIncidentLayer())
            controller.refreshIncidents(true);
        if(controller.hasPoiLayer())
            controller.refreshPois(true);
    }
}
