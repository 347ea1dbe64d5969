package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;

/**
 * Relays the map's day/night switch to the widget's map listener.
 */
class NightModeListener implements MapController.OnNightModeChangedListener {
    final NavigationMapImpl navMap;

    NightModeListener(NavigationMapImpl navMap) {
        this.navMap = navMap;
    }

    public void onNightModeChanged(boolean isNightMode) {
        if (navMap.mapListener != null) {
            navMap.mapListener.OnNightModeChanged(isNightMode);
        }
    }
}
