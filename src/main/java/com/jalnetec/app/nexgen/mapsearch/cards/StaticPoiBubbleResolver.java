/*
 * Answers the map controller's bubble request for static POIs with null for every POI. Taps on
 * these POIs are handled by StaticPoiClickListener, which shows a card instead.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.StaticPOI;

/**
 * Static POIs get no bubble.
 */
class StaticPoiBubbleResolver implements MapController.StaticPOIBubbleResolver {
    final SearchControllerImpl mapFragment;

    StaticPoiBubbleResolver(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public Bubble getBubble(StaticPOI staticPOI) {
   
        return null;
    }

}
