package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;

/** Once the detour comparison's map is ready it draws the current route and the detour, and loads its tiles. */
class DetourMapEventListener extends TileMapRendererAdapter {

    private final DetourCompareView view;

    DetourMapEventListener(DetourCompareView view) {
        this.view = view;
    }

    public void onMapReady() {
        if (view.trips.size() > 0) {
            view.drawRoutes(view.trip, view.trips);
        }
        view.refreshMap();
    }

    public void onError(int point, NBException exception) {
        Logger.error(view, "map error " + point + ": " + exception.getMessage());
    }
}
