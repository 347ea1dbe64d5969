package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.map.MapFragment;

/**
 * Carries the search controller's map requests to the main screen's map fragment.
 */
public class MapViewListener {
    private final MapFragment mapFragment;

    public MapViewListener(MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    public void showCard(Card card) {
        mapFragment.showCard(card);
    }

    public void selectCard(Card card) {
        mapFragment.selectCard(card);
    }

    public void clearSelection() {
        mapFragment.clearMapSelection();
    }

    public void clearOverlays() {
        mapFragment.clearOverlays();
    }

    public void refreshMap() {
        mapFragment.refreshMap();
    }

    /** The map fragment, which makes the favorites layer's markers and tiles. */
    public MapFragment getMapFragment() {
        return mapFragment;
    }
}
