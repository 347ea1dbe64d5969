package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.internal.model.Graphic;
import com.evridor.map3d.model.Polyline;
import com.evridor.navigation.widget.map.NavPolyline;

/**
 * The maneuver arrow drawn by NavigationMapImpl.addManeuverArrow: a map polyline seen as a
 * navigation polyline. The map may take no polyline, so every call checks for one.
 */
class ManeuverArrowOverlay implements NavPolyline {
    private Polyline polyline;

    ManeuverArrowOverlay(Polyline polyline) {
        this.polyline = polyline;
    }

    public int GetId() {
        return polyline instanceof Graphic ? ((Graphic) polyline).getId() : 0;
    }

    public void setSelected(boolean selected) {
        if (polyline != null) {
            polyline.setSelected(selected);
        }
    }

    public void setVisible(boolean visible) {
        if (polyline != null) {
            polyline.setVisible(visible);
        }
    }

    public void setZOrder(int zOrder) {
        if (polyline != null) {
            polyline.setZOrder(zOrder);
        }
    }

    /** The arrow keeps the look it was drawn with in every mode. */
    public void setCurrentMode(NavigationMode mode) {
    }

    /** The arrow keeps the color it was drawn with by day and by night. */
    public void setCurrentNightMode(boolean nightMode) {
    }

    /** The arrow's shape stays; its colors and width take the new values. */
    public void updatePolylineTraffic(java.util.List points, java.util.List segments, int width) {
        if (polyline != null) {
            polyline.setColors(segments);
            polyline.setWidth(width);
        }
    }

    /** Takes the arrow off the map; later calls do nothing. */
    void remove() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
