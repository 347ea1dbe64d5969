package com.jalnetec.app.nexgen.resources.ui.panel;

import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileFactory;

import java.util.ArrayList;

/**
 * Makes the favorites layer's markers and tiles (map.MapFragment), for map2.FavLayerTileProvider.
 */
public interface MapPanel {
    Marker createFavoriteMarker(FavoritePlace place);

    Tile createTile(TileFactory tileFactory, ArrayList markers, int x, int y, int zoom);
}
