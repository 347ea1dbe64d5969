/*
 * Holds two on/off flags for map controls. The compass starts on, and the locate-me button stays
 * off until its setter is called.
 */
package com.evridor.map3d;

/**
 * The controls drawn over the map. MapController.setMapDecoration applies it.
 */
public class MapDecoration {
    private boolean compassEnabled = true;
    private boolean locateMeButtonEnabled = false;

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public void setLocateMeButtonEnabled(boolean locateMeButtonEnabled) {
        this.locateMeButtonEnabled = locateMeButtonEnabled;
    }
}
