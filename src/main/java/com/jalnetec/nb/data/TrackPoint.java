package com.jalnetec.nb.data;

/**
 * A point of a track: where it is (degrees), its heading (degrees) and speed (meters per second).
 */
public interface TrackPoint {

    double getLatitude();

    double getLongitude();

    double getHeading();

    double getSpeed();
}
