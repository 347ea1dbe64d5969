package com.jalnetec.app.atlasbook.core;

import com.jalnetec.nb.data.Location;

/** Told of the older map's events: a place picked on the map (a long press). */
public interface MapEventListener {

    void onMapLocation(Location location);
}
