package com.jalnetec.app.nexgen.mapsearch.cards;

class GpsStopTask implements Runnable {
    final MockGpsLocationListener mapFragment;

    GpsStopTask(MockGpsLocationListener mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void run() {
        // Refreshes the locate-me button. This is posted whenever a fix arrives.
        mapFragment.mapFragment.updateLocationButton();
    }
}
