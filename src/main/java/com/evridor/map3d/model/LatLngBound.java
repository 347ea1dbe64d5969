package com.evridor.map3d.model;

/**
 * A box given by its top-left and bottom-right corners, in degrees.
 */
public class LatLngBound {
    public double topLeftLatitude;
    public double topLeftLongitude;
    public double bottomRightLatitude;
    public double bottomRightLongitude;
}
