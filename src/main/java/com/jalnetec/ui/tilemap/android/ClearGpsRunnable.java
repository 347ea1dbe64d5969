package com.jalnetec.ui.tilemap.android;

import android.view.View;

/** Clears the avatar map's GPS on its thread: the avatar and its bubble hide, the addresses are dropped. */
class ClearGpsRunnable implements Runnable {

    private final AvatarTileMapView avatarMap;

    ClearGpsRunnable(AvatarTileMapView avatarMap) {
        this.avatarMap = avatarMap;
    }

    public void run() {
        View avatar = avatarMap.getChildAt(1);
        if (avatar instanceof GPSAvatarView) {
            avatar.setVisibility(View.GONE);
        }
        avatarMap.getBubbleLayout().setVisibility(View.GONE);
        avatarMap.currentLocation = null;
        avatarMap.lastLocation = null;
    }
}
