/*
 * Relays camera updates from the map controller to the navigation map's listener, copying
 * position, zoom, tilt and heading into a new MapCameraParameters. The listener is read from
 * navMap on every update, so clearing it there stops forwarding at once.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;

class CameraUpdateAdapter implements MapController.OnCameraUpdateListener {

    final NavigationMapImpl navMap;

    CameraUpdateAdapter(NavigationMapImpl navMap) {
        this.navMap = navMap;
    }

    public void onCameraUpdate(CameraParameters cp) {
        if (navMap.mapListener != null && cp != null) {
            Coordinates coordinate = cp.getPosition();
            navMap.mapListener.onCameraUpdate(new MapCameraParameters(new Coordinates(coordinate.getLatitude(),
                    coordinate.getLongitude()), cp.getZoomLevel(), cp.getTiltAngle(), cp.getHeadingAngle()));
        }
    }
}
