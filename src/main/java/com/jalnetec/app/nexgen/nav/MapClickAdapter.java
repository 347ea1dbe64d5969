/*
 * Passes map clicks from the controller to a navigation click listener, handing over the clicked
 * coordinates unchanged; NavigationMapImpl creates a new one each time a non-null listener is set.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.common.data.Coordinates;
import com.evridor.map3d.MapController;
import com.evridor.navigation.widget.map.NavGraphic.OnNavMapClickListener;

class MapClickAdapter implements MapController.OnMapClickListener {

    final NavigationMapImpl navMap;

    final OnNavMapClickListener listener;

    MapClickAdapter(NavigationMapImpl navMap, OnNavMapClickListener listener) {
        this.navMap = navMap;
        this.listener = listener;
    }

    public void onMapClick(Coordinates point) {
        listener.OnNavMapClick(point);
    }

}
