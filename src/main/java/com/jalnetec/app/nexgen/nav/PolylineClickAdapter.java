package com.jalnetec.app.nexgen.nav;

import com.evridor.map3d.MapController;
import com.evridor.map3d.model.Polyline;
import com.evridor.navigation.widget.map.NavGraphic.PolylineClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards polyline taps to the widget listener as the routes that draw the tapped polylines.
 * Taps on other polylines (maneuver arrows) are left out; a tap on none of the routes is not
 * forwarded.
 */
class PolylineClickAdapter implements MapController.OnPolylineClickListener {
    final NavigationMapImpl navMap;
    final PolylineClickListener listener;
    final NavigationMapImpl routeOwner;

    PolylineClickAdapter(NavigationMapImpl navMap, PolylineClickListener listener, NavigationMapImpl routeOwner) {
        this.navMap = navMap;
        this.listener = listener;
        this.routeOwner = routeOwner;
    }

    public void onPolylineClick(Polyline[] polylines) {
        List clicked = new ArrayList();
        for (Polyline polyline : polylines) {
            for (Object route : routeOwner.routes) {
                if (((RouteOverlay) route).draws(polyline)) {
                    clicked.add(route);
                }
            }
        }
        if (!clicked.isEmpty()) {
            listener.OnPolylinesClick(clicked);
        }
    }
}
