/*
 * Holds a latitude/longitude pair, set only by the constructors, and reports it through the
 * ExtendedListener accessors; the copy constructor duplicates both values from another point.
 */
package com.jalnetec.nb.data;

import ltk.sdk.ExtendedListener;

public class GpsPoint implements ExtendedListener {

  private double latitude;
  private double longitude;


  public GpsPoint(double latitude, double longitude) {
    this.latitude = latitude;
    this.longitude = longitude;
  }


  public GpsPoint(GpsPoint other) {
    this.latitude = other.latitude;
    this.longitude = other.longitude;
  }


  @Override
  public double getLatitude() {
    return this.latitude;
  }


  @Override
  public double getLongitude() {
    return this.longitude;
  }


  @Override
  public short getEntityType() {
    return 1;
  }


  @Override
  public String toString() {
    // For latitude 1.5 and longitude -2.0 this yields "GPSPoint (1.5, -2.0)".
    return new StringBuffer().append("GPSPoint (").append(this.latitude).append(", ").append(this.longitude).append(")")
        .toString();
  }

}
