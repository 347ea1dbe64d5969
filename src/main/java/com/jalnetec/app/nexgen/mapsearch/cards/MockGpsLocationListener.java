/*
 * Smooths the on-map position between real GPS fixes. Each fix after the first sets a latitude
 * segment and a longitude segment from the previous fix to the new one, with a duration equal to
 * the time between them, and restarts a 50 ms timer. The timer's MockGpsTimerTask pushes the
 * interpolated point to the map, so the shown position runs one fix behind the real one. The class
 * also keeps the compass heading for slow or stopped movement, and re-sends the last fix on
 * errors. On the first fix after the world map it re-centers the camera and turns on follow mode.
 * It shares timer, trackingActive and needShowWorldMap with SearchControllerImpl.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.resources.HeadingListener;
import com.evridor.billing.util.Nimlog;

import java.util.Timer;

/**
 * Mock GPS signal manager. Generates Location based on current loaction/heading by interpolating
 * between the last two location updates.
 *
 */
class MockGpsLocationListener implements LocationProvider.LocationListener, HeadingListener {
    /*
     * current Location
     */
    private Location lastLocation;
    /**
     * Wall-clock time of the last real fix in ms. The timer measures elapsed time from here.
     */
    private long lastUpdateTime; //millisecond
    /**
     * Latest compass heading. It replaces the fix heading when speed is at or below
     * HEADING_THRESHOLD.
     */
    private float heading;
    private int updateIntervalMs;
    private LocationInterpolator latitudeInterpolator;
    private LocationInterpolator longitudeInterpolator;
    /**
     * Last location sent to the map. It is written by MockGpsTimerTask on the timer thread and
     * read in onHeadingChanged.
     */
    Location mockLocation;
    
    private static final float HEADING_THRESHOLD = 1; //assume the user is standing still up to this speed
    
    final SearchControllerImpl mapFragment;

    MockGpsLocationListener(SearchControllerImpl mapFragment) {
        this.mapFragment = mapFragment;
        updateIntervalMs = 50; // 20 fps
        latitudeInterpolator = new LocationInterpolator(mapFragment);
        longitudeInterpolator = new LocationInterpolator(mapFragment);
    }

    /**
     * Cancelling first keeps a single GPS_MOCK timer running. A cancelled Timer cannot take new
     * tasks, so a fresh one is created. A delay of 0 makes the first tick immediate.
     */
    private void restartMockTimer(){
        if (mapFragment.timer != null) {
            mapFragment.timer.cancel();
        }
        mapFragment.timer = new Timer("GPS_MOCK");

        MockGpsTimerTask mockGpsTimerTask = new MockGpsTimerTask(this);

        mapFragment.timer.scheduleAtFixedRate(mockGpsTimerTask, 0, updateIntervalMs);        
    }
    
    /**
     * Build mock location by interpolating from the last location to the current time.
     * @return The mocked location.
     */
    protected Location buildMockLocation(){
        // Elapsed time since the last fix. Past the segment's duration, interpolate returns the
        // end value, so the point stops at the newest fix.
        long  timeNow = System.currentTimeMillis();
                
        // a copy of the last location is moved along the interpolated path
        Location mockLoc = new Location(lastLocation);
        
        mockLoc.setLatitude(latitudeInterpolator.interpolate(timeNow - lastUpdateTime));
        mockLoc.setLongitude(longitudeInterpolator.interpolate(timeNow - lastUpdateTime));
        
        return mockLoc;
    }
    
    @Override
    public void onHeadingChanged(float heading) {
        this.heading = heading;
        // A heading change re-sends the last shown location with the new heading, turning it
        // without a new fix. Before the first fix, mockLocation is null and only the heading is
        // kept.
        if (mockLocation != null && mockLocation.getHorizontalVelocity() <= HEADING_THRESHOLD) {
            mockLocation.setHeading(heading);
            mapFragment.updateLocation(mockLocation);
        }
    }

    @Override
    public void onLocationError(int errorCode) {
        Nimlog.debug(SearchControllerImpl.LOG_TAG, "[MapFragment][onLocationError]errorCode:" + errorCode);
        // Before any fix has arrived, an error changes nothing.
        if (lastLocation != null) {
            mapFragment.updateLocation(lastLocation);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        // When tracking is off, the fix is dropped completely: no location, button or timer
        // update.
        if (!mapFragment.trackingActive) {
            Nimlog.debug(SearchControllerImpl.LOG_TAG, "gps was stoped...");
            return;
        }
        
        // Any pending refreshRunnable is removed before the button refresh is posted and the
        // refresh is rescheduled.
        mapFragment.appController.removeCallbacks(mapFragment.refreshRunnable);
        mapFragment.appController.post(new GpsStopTask(this));

        mapFragment.scheduleRefresh();

        if (mapFragment.needShowWorldMap) {
            // The flag is cleared first, so only the first fix after the world map moves the
            // camera.
            mapFragment.needShowWorldMap = false;

            CameraParameters prePara = mapFragment.getCameraParameters();

            // Without camera parameters the camera stays put, but follow mode is still posted
            // below.
            if (prePara == null) {

                Nimlog.info(SearchControllerImpl.LOG_TAG, "Cannot getCameraSetting when need show world map for some reason.");
            }
            else {
                Coordinates current = new Coordinates(location
                        .getLatitude(), location.getLongitude());

                // The center and zoom are replaced, and the previous tilt and heading are kept.
                CameraParameters defaultAddrPara = new CameraParameters(
                        current, SearchControllerImpl.DEFAULT_ZOOM, prePara.getTiltAngle(),
                        prePara.getHeadingAngle());

                Nimlog.info(SearchControllerImpl.LOG_TAG, "setCameraSetting : prePara NOT null");

                mapFragment.setCameraParameters(defaultAddrPara);
            }
            
            mapFragment.appController.post(new GpsFollowModeTask(this));
        }

        // The incoming location object itself is changed.
        if (location.getHorizontalVelocity() <= HEADING_THRESHOLD) {
            location.setHeading(heading);
        }
        
        // The first fix is shown at once and starts no timer, because there is no earlier point to
        // move from.
        if(lastLocation == null){
            lastLocation = location;
            mockLocation = location;
            lastUpdateTime = System.currentTimeMillis();
            mapFragment.updateLocation(location);
        }
        else{
            long  timeNow = System.currentTimeMillis();
            
            // Example: fixes 1000 ms apart at latitude 10.0 and then 10.001 give a segment from
            // 10.0 to 10.001 over 1000 ms. A tick 500 ms later yields 10.0005.
            latitudeInterpolator.setSegment(timeNow - lastUpdateTime, lastLocation.getLatitude(), location.getLatitude());
            longitudeInterpolator.setSegment(timeNow - lastUpdateTime, lastLocation.getLongitude(), location.getLongitude());
            // lastLocation is replaced only after both segments have read its old coordinates.
            lastLocation = location;
            lastUpdateTime = timeNow;
            restartMockTimer();
        }
    }
}
