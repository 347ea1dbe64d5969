/*
 * On a traffic incident tap, shows the incident last recorded by a bubble in the nav panel, then
 * closes the current state.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;

class TrafficIncidentClickListener implements MapController.OnTrafficIncidentClickListener {
    final SearchControllerImpl mapFragment;

    TrafficIncidentClickListener(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onTrafficIncidentClick(double latitude, double longitude) {
        // With no incident recorded, the tap does nothing and the state is not closed.
        if(mapFragment.trafficIncident != null){
            if(mapFragment.state.getState() == MapViewState.NavState){
                // The second argument is true only in NavState.
                mapFragment.navPanel.showIncident(mapFragment.trafficIncident, true);
            } else{
                mapFragment.navPanel.showIncident(mapFragment.trafficIncident, false);
            }
            mapFragment.state.onClose();
        }
    }
}
