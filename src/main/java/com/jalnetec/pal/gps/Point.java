package com.jalnetec.pal.gps;

/** A position in degrees. */
public interface Point {
    double getLatitude();

    double getLongitude();
}
