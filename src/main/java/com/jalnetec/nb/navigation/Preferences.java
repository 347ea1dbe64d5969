package com.jalnetec.nb.navigation;

/**
 * The older navigation's own settings that the views set while they run: whether the 3D view's
 * vector map slides along a look-ahead (a maneuver ahead shown) rather than following the car.
 */
public class Preferences {

    private static Preferences instance;

    private boolean slidingVecMapMode;

    public static synchronized Preferences getInstance() {
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public void setSlidingVecMapMode(boolean sliding) {
        this.slidingVecMapMode = sliding;
    }
}
