package com.jalnetec.ui.tilemap.android;

import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;

/** The map's own listener: once measured it loads the tiles in view; errors are logged. */
class DefaultEventListener implements MapEventListener {

    private final TileMapView map;

    DefaultEventListener(TileMapView map) {
        this.map = map;
    }

    public void onMapReady() {
        map.startBackgroundLoad();
    }

    public void onError(int point, NBException exception) {
        Logger.error("tilemap", "map error " + point + ": " + exception.getMessage());
    }
}
