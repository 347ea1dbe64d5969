package com.jalnetec.ui.nav.android;

import android.os.Handler;

import com.evridor.common.data.Coordinates;
import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.RouteInformation;
import com.jalnetec.nbgm.NBGMManager;

import java.nio.ByteBuffer;

/**
 * Shows a route in the navigation view: its maneuvers' lines as the renderer's spline, the maneuver
 * points and the route's end, seen from above. Display option 1 looks at the route's start, any other
 * at the whole route. Positions are meters east and north of the route's first point.
 */
class RouteOverlay {

    private static final double METERS_PER_DEGREE = 111320;

    private final boolean car;
    private int displayOption;
    private Handler handler;
    private ViewParams params;
    private RouteInformation loaded;
    private boolean reported;
    /** Origin of the local plane, and the route's extent in it (minX, minY, maxX, maxY). */
    double originLat;
    double originLon;
    final float[] extent = new float[4];

    /** car: a car's route (else one on foot, drawn without the road-width spline). */
    RouteOverlay(boolean car) {
        this.car = car;
    }

    void setDisplayOption(int option) {
        displayOption = option;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void setViewParams(ViewParams params) {
        this.params = params;
    }

    float[] toLocal(double lat, double lon) {
        return new float[] { (float) ((lon - originLon) * METERS_PER_DEGREE * Math.cos(Math.toRadians(originLat))),
                (float) ((lat - originLat) * METERS_PER_DEGREE) };
    }

    /** Hands the trip's route to the renderer when it changed; true when one is loaded. */
    boolean loadRoute(NBGMManager nbgm, ITrip trip) {
        RouteInformation route = trip != null ? trip.getRouteInfo() : null;
        if (route == null) {
            return false;
        }
        if (route == loaded) {
            return true;
        }
        nbgm.removeSpline();
        byte[][] steps = new byte[route.getManeuverCount()][];
        extent[0] = extent[1] = Float.MAX_VALUE;
        extent[2] = extent[3] = -Float.MAX_VALUE;
        float[] last = null;
        float lastHeading = 0;
        for (int i = 0; i < steps.length; i++) {
            Coordinates[] line = route.getManeuver(i).getManeuver().getPolyline();
            if (line == null) {
                line = new Coordinates[0];
            }
            if (last == null && line.length > 0) {
                originLat = line[0].getLatitude();
                originLon = line[0].getLongitude();
            }
            ByteBuffer step = ByteBuffer.allocate(line.length * 8);
            for (Coordinates c : line) {
                float[] p = toLocal(c.getLatitude(), c.getLongitude());
                if (last != null && (p[0] != last[0] || p[1] != last[1])) {
                    lastHeading = (float) Math.toDegrees(Math.atan2(p[0] - last[0], p[1] - last[1]));
                }
                step.putFloat(p[0]).putFloat(p[1]);
                extent[0] = Math.min(extent[0], p[0]);
                extent[1] = Math.min(extent[1], p[1]);
                extent[2] = Math.max(extent[2], p[0]);
                extent[3] = Math.max(extent[3], p[1]);
                last = p;
            }
            steps[i] = step.array();
            if (last != null) {
                nbgm.addManeuverPos(i, last[0], last[1], lastHeading);
            }
        }
        if (car) {
            nbgm.createSplineFromBinaryData(steps);
        }
        if (last != null) {
            nbgm.setRouteEndPos(last[0], last[1], lastHeading, 0);
        }
        loaded = route;
        return true;
    }

    /** Draws the route seen from above, and tells the handler once it was drawn. */
    void render(NBGMManager nbgm) {
        if (params == null || !loadRoute(nbgm, params.trip)) {
            return;
        }
        float cx;
        float cy;
        float size;
        if (displayOption == 1) {
            cx = 0;
            cy = 0;
            size = 500;
        } else {
            cx = (extent[0] + extent[2]) / 2;
            cy = (extent[1] + extent[3]) / 2;
            size = Math.max(extent[2] - extent[0], extent[3] - extent[1]);
        }
        // high enough that the route and the padding around it fit the field of view
        float height = (size / 2 + params.padding) / (float) Math.tan(Math.toRadians(params.ecmViewConfig.fieldOfView / 2));
        nbgm.setCameraConfig(cx, cy, Math.max(height, 50), cx, cy, 0, 0, 90);
        if (!reported && handler != null) {
            reported = true;
            handler.sendEmptyMessage(0);
        }
    }

    /** The route is shown anew (after a new surface). */
    void reload() {
        loaded = null;
    }
}
