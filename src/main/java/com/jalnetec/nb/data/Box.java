package com.jalnetec.nb.data;

/** A bounding box given by two opposite corners. */
public class Box {
    private GPSPoint topLeft = new GPSPoint();
    private GPSPoint bottomRight = new GPSPoint();

    public Box() {
    }

    /** A copy of another box, corners included; null gives an empty box. */
    public Box(Box other) {
        if (other != null) {
            topLeft = new GPSPoint(other.topLeft);
            bottomRight = new GPSPoint(other.bottomRight);
        }
    }
}
