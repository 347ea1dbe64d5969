package com.jalnetec.app.nexgen.widget;

import com.evridor.search.ui.model.Card;
import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.jalnetec.app.nexgen.resources.ui.panel.MapPanel;

import java.util.ArrayList;

/**
 * Carries the search controller's map requests to the main screen's map fragment.
 */
public class MapViewListener implements MapPanel {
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

    public Marker createFavoriteMarker(FavoritePlace place) {
        return mapFragment.createFavoriteMarker(place);
    }

    public Tile createTile(TileFactory tileFactory, ArrayList markers, int x, int y, int zoom) {
        return mapFragment.createTile(tileFactory, markers, x, y, zoom);
    }
}
