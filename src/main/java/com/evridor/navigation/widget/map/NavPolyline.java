package com.evridor.navigation.widget.map;

import java.util.List;

/**
 * A route or maneuver arrow line on the map.
 */
public interface NavPolyline extends NavGraphic {

    /**
     * How the route line is drawn: as the route being followed, as a route choice, or for walking.
     */
    enum NavigationMode {
        NAVIGATION, NON_NAVIGATION, PEDESTRIAN
    }

    void setSelected(boolean selected);

    void setVisible(boolean visible);

    void setZOrder(int zOrder);

    void setCurrentMode(NavigationMode mode);

    void setCurrentNightMode(boolean nightMode);

    /**
     * Redraws the traffic colours: points and the colour segments along them, at the given width.
     */
    void updatePolylineTraffic(List points, List segments, int width);
}
