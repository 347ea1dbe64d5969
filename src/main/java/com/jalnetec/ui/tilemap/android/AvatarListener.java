package com.jalnetec.ui.tilemap.android;

import com.jalnetec.nb.data.Location;
import com.jalnetec.pal.gps.GPSPosition;

/** A tap on the GPS avatar shows the user's location with its "my location" bubble. */
class AvatarListener {

    private final TileMapView map;

    AvatarListener(TileMapView map) {
        this.map = map;
    }

    void onAvatarTapped(GPSPosition position) {
        Location location = new Location();
        location.setLatLon(position.getLatitude(), position.getLongitude());
        map.showLocation(location, true);
    }
}
