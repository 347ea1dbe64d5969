package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.nb.NBException;
import com.jalnetec.ui.tilemap.android.MapEventListener;

/**
 * A tile map listener that lets each event pass: a view overrides the events it acts on (the map
 * ready, a load error, a route asked for and its data come, a recalculation needed, the selected
 * pin tapped and released).
 */
class TileMapRendererAdapter implements MapEventListener {

    public void onMapReady() {
    }

    public void onError(int point, NBException exception) {
    }

    public void onRouteRequestEvent() {
    }

    public void onRouteDataUpdateEvent() {
    }

    public void onRecalcRequiredEvent() {
    }

    public void onSelectedPinTapped() {
    }

    public void onSelectedPinReleased() {
    }
}
