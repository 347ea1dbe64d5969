/*
 * Gives the map a new TrafficIncidentBubble for each incident it asks about. Each bubble holds
 * this resolver, which lets the bubble reach mapFragment when shown.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.TrafficIncident;

/**
 * Provides bubbles that remember the traffic incident shown.
 */
class TrafficBubbleResolver implements MapController.TrafficIncidentBubbleResolver {
    final SearchControllerImpl mapFragment;

    TrafficBubbleResolver(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public Bubble getBubble(final TrafficIncident trafficIncident) {
        // A new bubble is made on every request; nothing is reused.
        return new TrafficIncidentBubble(this, trafficIncident);
    }
}
