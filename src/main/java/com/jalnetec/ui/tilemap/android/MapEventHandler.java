package com.jalnetec.ui.tilemap.android;

import com.jalnetec.app.atlasbook.core.MapEventListener;
import com.jalnetec.nb.data.Location;

/** A place picked on the map is looked up and shown in the avatar map's bubble. */
class MapEventHandler implements MapEventListener {

    private final AvatarTileMapView avatarMap;

    MapEventHandler(AvatarTileMapView avatarMap) {
        this.avatarMap = avatarMap;
    }

    public void onMapLocation(Location location) {
        avatarMap.reverseGeocode(location);
    }
}
