/*
 * Data-set observer that refreshes the panel's favorite routes each time it is notified. The data
 * is cast to FavoritePlace and the state is passed along, but neither affects the refresh.
 */
package com.jalnetec.app.nexgen.detail;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;

class FavoritePlaceObserver implements DataSetObserver {

    final MainPanelFragment panel;

    FavoritePlaceObserver(MainPanelFragment panel) {
        this.panel = panel;
    }

    public void onFavoritePlaceChanged(FavoritePlace place, DataSetObserver.State state) {
        panel.refreshFavoriteRoutes();
    }

    @Override
    public void onNotify(Object data, DataSetObserver.State state) {
        onFavoritePlaceChanged((FavoritePlace)data, state);
    }
}
