/*
 * Turns a marker id from a custom-layer click into a favorite through the provider's placesById
 * and passes it to the provider's clickListener. The click is ignored if either is unset or the id
 * is unknown.
 */
package com.jalnetec.app.nexgen.map2;

import com.evridor.common.data.FavoritePlace;
import com.evridor.map3d.MapController.OnCustomLayerMarkerClickListener;

class FavMarkerClickListener implements OnCustomLayerMarkerClickListener {
  final FavLayerTileProvider tileProvider;

  FavMarkerClickListener(FavLayerTileProvider tileProvider) {
    this.tileProvider = tileProvider;
  }

  public void onMarkerClick(int id) {
    if (tileProvider.placesById == null || tileProvider.clickListener == null) return;
    FavoritePlace place = (FavoritePlace) tileProvider.placesById.get(id);
    if (place != null) {
      tileProvider.clickListener.onFavoriteClicked(place);
    }
  }
}
