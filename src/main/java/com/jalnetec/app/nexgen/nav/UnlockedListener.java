package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;

/**
 * Relays the map's camera unlock (the user moved the map) to the widget's map listener.
 */
class UnlockedListener implements MapController.OnUnlockedListener {
    final NavigationMapImpl navMap;

    UnlockedListener(NavigationMapImpl navMap) {
        this.navMap = navMap;
    }

    public void onUnlocked() {
        if (navMap.mapListener != null) {
            navMap.mapListener.onUnlocked();
        }
    }
}
