/*
 * Bubble with no drawing of its own. Showing it records its incident as
 * mapFragment.trafficIncident, which TrafficIncidentClickListener later reads. Hide, remove and
 * update change nothing, so the recorded incident stays after the bubble is hidden.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.TrafficIncident;

/**
 * Bubble that stores its traffic incident on the map fragment when shown.
 */
class TrafficIncidentBubble implements Bubble {

    final TrafficBubbleResolver owner;
    final TrafficIncident incident;

    TrafficIncidentBubble(TrafficBubbleResolver owner, TrafficIncident incident) {
        this.owner = owner;
        this.incident = incident;
    }

    @Override
    public void hide() {
        
    }

    @Override
    public void remove() {
       
    }

    @Override
    public void show(float pinWidth, float pinHeight, int bubblePosition) {
        // The latest bubble shown wins, so this field holds the incident whose bubble was shown
        // most recently.
        owner.mapFragment.trafficIncident = incident;
    }

    @Override
    public void update(float pinWidth, float pinHeight, int bubblePosition) {
     
    }

}
