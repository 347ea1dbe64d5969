package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.util.log.Logger;
import com.jalnetec.nb.NBException;
import com.jalnetec.pal.android.gps.NimLocation;
import com.jalnetec.ui.tilemap.android.MapEventListener;

/** Once the uncertain-GPS map is ready it shows the fix it was opened with and the trip's route. */
class UncertainMapEventListener implements MapEventListener {

    private final UncertainGPSMapView view;

    private final NimLocation location;

    UncertainMapEventListener(UncertainGPSMapView view, NimLocation location) {
        this.view = view;
        this.location = location;
    }

    public void onMapReady() {
        if (location != null) {
            view.applyInitialLocation(location, view.trip);
        }
        view.tileMapView.startBackgroundLoad();
    }

    public void onError(int point, NBException exception) {
        Logger.error(view, "map error " + point + ": " + exception.getMessage());
    }
}
