package com.jalnetec.ui.nav.android;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.jalnetec.nb.navigation.ITrip;
import com.jalnetec.nb.navigation.NavigationState;
import com.jalnetec.nbgm.NBGMManager;

/**
 * Shows a trip in the navigation view: the route, the car where the trip's navigation state puts it,
 * its current maneuver, and the camera behind the car as the view's camera settings say (mode 1: the
 * camera turns with the car's heading; other modes keep north up).
 */
class TripOverlay {

    private final NavView view;
    private final int mode;
    private final RouteOverlay route = new RouteOverlay(true);
    private Handler handler;
    private ViewParams params;
    private Rect viewport;
    private boolean reported;

    TripOverlay(Context context, NavView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    void setHandler(Handler handler) {
        this.handler = handler;
    }

    void setViewParams(ViewParams params) {
        this.params = params;
        route.setViewParams(params);
    }

    /** The part of the view not covered by other panels; the car is kept in its middle. */
    void setViewport(Rect viewport) {
        this.viewport = viewport != null ? new Rect(viewport) : null;
    }

    Rect getViewport() {
        return viewport;
    }

    /** Drops the trip from the renderer. */
    void clear() {
        reported = false;
        view.queueEvent(new Runnable() {
            public void run() {
                NBGMManager.getInstance().removeSpline();
                route.reload();
            }
        });
    }

    void render(NBGMManager nbgm) {
        ITrip trip = params != null ? params.trip : null;
        if (trip == null || !route.loadRoute(nbgm, trip)) {
            return;
        }
        NavigationState state = trip.getNavigationState();
        if (state == null || !state.isFirstFixDone()) {
            return;
        }
        float[] car = route.toLocal(state.getLatitude(), state.getLongitude());
        float heading = mode == 1 ? params.heading : 0;
        nbgm.setCurrPos(car[0], car[1], state.getSpeed(), 0, state.getHeading());
        nbgm.setCurManeuver(state.getCurrManeuverNumber());
        EcmViewConfig camera = params.ecmViewConfig;
        double h = Math.toRadians(heading);
        float cx = car[0] + (float) (Math.sin(h) * camera.avatarOffset);
        float cy = car[1] + (float) (Math.cos(h) * camera.avatarOffset);
        nbgm.setCameraConfig(car[0] - (float) (Math.sin(h) * camera.cameraDistance),
                car[1] - (float) (Math.cos(h) * camera.cameraDistance), camera.cameraHeight, cx, cy, 0, heading,
                camera.cameraTilt);
        if (!reported && handler != null) {
            reported = true;
            handler.sendEmptyMessage(0);
        }
    }

    void reload() {
        route.reload();
    }
}
