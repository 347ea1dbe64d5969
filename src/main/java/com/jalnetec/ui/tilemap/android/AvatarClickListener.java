package com.jalnetec.ui.tilemap.android;

import android.view.View;

import com.jalnetec.nb.data.Location;

/** A tap on the GPS avatar shows its address in the bubble: the one given with the fix, else looked up. */
class AvatarClickListener implements View.OnClickListener {

    private final AvatarTileMapView avatarMap;

    AvatarClickListener(AvatarTileMapView avatarMap) {
        this.avatarMap = avatarMap;
    }

    public void onClick(View v) {
        if (avatarMap.currentLocation != null) {
            avatarMap.getBubbleLayout().showLocation(avatarMap.currentLocation);
        } else if (v instanceof GPSAvatarView && ((GPSAvatarView) v).getGPSPosition() != null) {
            Location location = new Location();
            location.setLatLon(((GPSAvatarView) v).getGPSPosition().getLatitude(),
                    ((GPSAvatarView) v).getGPSPosition().getLongitude());
            avatarMap.reverseGeocode(location);
        }
    }
}
