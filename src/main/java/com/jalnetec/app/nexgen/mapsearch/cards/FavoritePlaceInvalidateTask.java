/*
 * Runnable that asks the controller's POI layer provider for the x, y, z triple of a favorite
 * place and invalidates exactly that cell on the map layer.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.FavoritePlace;
import com.jalnetec.app.nexgen.map2.IntTriple;

class FavoritePlaceInvalidateTask implements Runnable {
    final SearchControllerImpl controller;
    final FavoritePlace favorite;

    FavoritePlaceInvalidateTask(SearchControllerImpl controller, FavoritePlace favorite)
    {
        this.controller = controller;
        this.favorite = favorite;
    }

    @Override
    public void run()
    {
        // The triple is read right before the invalidate call, and its three parts are passed in
        // x, y, z order.
        IntTriple tile3d = controller.poiLayerProvider.getTriple(favorite);
        controller.mapLayer.invalidate(tile3d.x, tile3d.y, tile3d.z);
    }
}
