/*
 * Turns sparse location fixes into a steady stream of positions, one every 50 ms. Each fix after
 * the first sets the latitude, longitude and heading interpolators to move from the stored
 * location to the new one over the time since the previous fix. It then restarts a timer whose
 * ticks read getMockLocation and pass the result to the listener. Setup and frame reads both
 * synchronize on this object, so a frame never mixes two ranges.
 */
package com.evridor.navigation.widget.util;

import com.evridor.common.data.Location;
import com.evridor.navigation.widget.LocationProvider;

import java.util.Timer;
import java.util.TimerTask;

public class GPSInterpolatorAdapter
{
  public static final double VALID_ACCURACY_THRESHOLD = 100.0;
  public static final double VALID_SPEED_THRESHOLD = 0.6944444444444444;
  private Timer mockTimer;
  private final int updateIntervalMs = 50;
  private final LinearInterpolator latInterpolator;
  private final LinearInterpolator lngInterpolator;
  private final AngleLinearInterpolator headingInterpolator;
  private Location currentLocation;
  private long lastUpdateTime;
  private float sensorHeading;
  LocationProvider.LocationListener listener;

  private void startMockTimer()
  {
    if (this.mockTimer != null) {
      this.mockTimer.cancel();
    }
    this.mockTimer = new Timer("GPS_MOCK");
    TimerTask task = new TimerTask()
    {
      public void run() {
        Location loc = GPSInterpolatorAdapter.this.getMockLocation();
        if (GPSInterpolatorAdapter.this.listener != null) {
          GPSInterpolatorAdapter.this.listener.onLocationUpdated(loc);
        }
      }
    };
    // A cancelled Timer cannot be reused, so each restart builds a new one; ticks start at once
    // and repeat at a fixed rate.
    this.mockTimer.scheduleAtFixedRate(task, 0L, this.updateIntervalMs);
  }

  /**
   * Heading is interpolated only for fixes with accuracy at most 100 and horizontal velocity at
   * least VALID_SPEED_THRESHOLD; other fixes use the sensor heading.
   */
  private boolean isLocationValid(Location loc) {
    if ((loc.getAccuracy() > 100.0D) || (loc.getHorizontalVelocity() < 0.6944444444444444D)) {
      return false;
    }
    return true;
  }

  public void cancelGetLocation() {
    if (this.mockTimer != null) {
      this.mockTimer.cancel();
    }
    this.listener = null;
  }

  protected synchronized Location getMockLocation() {
    long curTime = System.currentTimeMillis();
    Location mockLoc = new Location();

    Location location = this.currentLocation;

    location.setLatitude(this.latInterpolator.valueAt(curTime - this.lastUpdateTime));
    location.setLongitude(this.lngInterpolator.valueAt(curTime - this.lastUpdateTime));
    if (!isLocationValid(location))
      location.setHeading(this.sensorHeading);
    else {
      location.setHeading(this.headingInterpolator.valueAt(curTime - this.lastUpdateTime));
    }
    mockLoc = location;

    return new Location(mockLoc);
  }

  public void setSensorHeading(float heading) {
    this.sensorHeading = heading;
  }

  public GPSInterpolatorAdapter()
  {
    this.latInterpolator = new LinearInterpolator();
    this.lngInterpolator = new LinearInterpolator();
    this.headingInterpolator = new AngleLinearInterpolator();
  }

  public synchronized void startReceivingFixes(LocationProvider.LocationListener listener, Location location) {
    if (listener != null) {
      this.listener = listener;

      // The first fix is only stored; the timer starts once a second fix gives a range.
      if (this.currentLocation == null) {
        updateLocation(location);
      } else {
        // Example: fixes 1000 ms apart give a 1000 ms range, so a frame 500 ms after this call
        // lies halfway between the old and new positions, and any frame after 1000 ms holds at the
        // new one.
        long curTime = System.currentTimeMillis();
        this.latInterpolator.setRange(curTime - this.lastUpdateTime, this.currentLocation.getLatitude(), location
          .getLatitude());
        this.lngInterpolator.setRange(curTime - this.lastUpdateTime, this.currentLocation.getLongitude(), location
          .getLongitude());
        this.headingInterpolator.setRange(curTime - this.lastUpdateTime, this.currentLocation.getHeading(), location
          .getHeading());

        this.currentLocation = new Location(location);
        this.lastUpdateTime = curTime;

        startMockTimer();
      }
    }
  }

  public synchronized void updateLocation(Location incomingLocation) {
    this.currentLocation = new Location(incomingLocation);
    this.lastUpdateTime = System.currentTimeMillis();
  }
}
