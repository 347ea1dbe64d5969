package com.jalnetec.app.nexgen.nav;

import android.content.Context;

import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Rectangle;
import com.evridor.map3d.MapController;
import com.evridor.map3d.internal.model.Graphic;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.navigation.widget.map.NavPolyline;

import java.util.ArrayList;
import java.util.List;

/**
 * One route on the map, as NavigationMapImpl.addRoute draws it: the route's points in the traffic
 * color segments the navigation UI gives (a segment of color 0 has no traffic color and takes the
 * route color). The map draws a route that is not selected in the unselected color.
 */
class RouteOverlay implements NavPolyline {
    /** The route color where a segment has no traffic color, by day and by night. */
    static final int ROUTE_COLOR = 0xFF2B7BE5;
    static final int ROUTE_COLOR_NIGHT = 0xFF5AA0FF;
    /** A route that is not selected, by day and by night. */
    static final int UNSELECTED_COLOR = 0xFF8C9BAA;
    static final int UNSELECTED_COLOR_NIGHT = 0xFF56606A;

    private final MapController mapController;
    private final Context context;
    private List points;
    private List segments;
    private float width;
    private Polyline polyline;
    private boolean selected;
    private boolean visible = true;
    private boolean nightMode;
    private int zOrder;
    private NavigationMode mode = NavigationMode.NAVIGATION;

    RouteOverlay(List routePoints, List segments, int polylineHeight, MapController mapController, Context context,
            Rectangle screenRect) {
        this.mapController = mapController;
        this.context = context;
        this.points = routePoints;
        this.segments = segments;
        this.width = toPixels(polylineHeight);
        draw();
    }

    private float toPixels(int dp) {
        return context != null ? dp * context.getResources().getDisplayMetrics().density : dp;
    }

    /** The segments, with the route color where a segment has none. */
    private List colors() {
        List colors = new ArrayList();
        int routeColor = nightMode ? ROUTE_COLOR_NIGHT : ROUTE_COLOR;
        if (segments != null) {
            for (Object o : segments) {
                ColorSegment s = (ColorSegment) o;
                colors.add(new ColorSegment(s.getEndPointIndex(), s.getColor() != 0 ? s.getColor() : routeColor));
            }
        }
        if (colors.isEmpty()) {
            colors.add(new ColorSegment(points.size(), routeColor));
        }
        return colors;
    }

    /** A pedestrian route is drawn half as wide. */
    private float currentWidth() {
        return mode == NavigationMode.PEDESTRIAN ? width / 2 : width;
    }

    private void draw() {
        if (mapController == null || points == null || points.size() < 2) {
            return;
        }
        PolylineParameters params = new PolylineParameters();
        params.setPoints(points);
        params.segmentAttributes(colors());
        params.unhighlightColor(nightMode ? UNSELECTED_COLOR_NIGHT : UNSELECTED_COLOR);
        params.zOrder(zOrder);
        params.width(currentWidth());
        polyline = mapController.addPolyline(params);
        if (polyline != null) {
            polyline.setSelected(selected);
            polyline.setVisible(visible);
        }
    }

    /** Draws the route again, in its current state. */
    void refresh() {
        remove();
        draw();
    }

    /** True when the given map polyline is this route's. */
    boolean draws(Polyline line) {
        return polyline != null && polyline == line;
    }

    public int GetId() {
        return polyline instanceof Graphic ? ((Graphic) polyline).getId() : 0;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        if (polyline != null) {
            polyline.setSelected(selected);
        }
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (polyline != null) {
            polyline.setVisible(visible);
        }
    }

    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
        if (polyline != null) {
            polyline.setZOrder(zOrder);
        }
    }

    public void setCurrentMode(NavigationMode mode) {
        this.mode = mode;
        if (polyline != null) {
            polyline.setWidth(currentWidth());
        }
    }

    /** The night colors need the route drawn again. */
    public void setCurrentNightMode(boolean nightMode) {
        if (this.nightMode != nightMode) {
            this.nightMode = nightMode;
            refresh();
        }
    }

    /** New points need a new polyline: the route is drawn again with them. */
    public void updatePolylineTraffic(List points, List segments, int width) {
        this.points = points;
        this.segments = segments;
        this.width = toPixels(width);
        refresh();
    }

    /** Takes the route off the map. */
    void remove() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
