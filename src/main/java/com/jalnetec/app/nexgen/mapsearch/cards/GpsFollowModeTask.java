/*
 * Switches the map controller to follow-me-any-heading GPS mode. It is posted by
 * MockGpsLocationListener after the first fix when the world map was showing.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.map3d.MapController;

class GpsFollowModeTask implements Runnable {
    final MockGpsLocationListener mapFragment;

    GpsFollowModeTask(MockGpsLocationListener mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void run() {
        mapFragment.mapFragment.setGpsMode(
            MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING);
    }
}
