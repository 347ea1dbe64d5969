/*
 * Timer tick of the GPS smoothing. It builds the interpolated location and sends it to the map on
 * the timer thread.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Location;

import java.util.TimerTask;

class MockGpsTimerTask extends TimerTask {
    final MockGpsLocationListener mockListener;
    MockGpsTimerTask(MockGpsLocationListener mockListener) {
        this.mockListener = mockListener;
    }
    
    @Override
    public void run() {
        Location loc = mockListener.buildMockLocation();
        
        mockListener.mapFragment.updateLocation(loc);
        // Stored after the map update, so a heading change re-sends the point the map last
        // received.
        mockListener.mockLocation = loc;
       
    }
}
