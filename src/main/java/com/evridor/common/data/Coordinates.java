package com.evridor.common.data;

/**
 * A point on the earth: latitude and longitude in degrees (WGS84).
 */
public class Coordinates {

    private double latitude;
    private double longitude;

    /**
     * The point at latitude 0, longitude 0.
     */
    public Coordinates() {
        this(0, 0);
    }

    public Coordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @return true when the latitude is within [-90, 90] and the longitude within [-180, 180]
     */
    public boolean isValid() {
        return latitude >= -90.0 && latitude <= 90.0 && longitude >= -180.0 && longitude <= 180.0;
    }

    /**
     * @return true when the other coordinates are non-null and name the same point
     */
    public boolean equal(Coordinates other) {
        return other != null && other.latitude == latitude && other.longitude == longitude;
    }

    public String toString() {
        return latitude + "," + longitude;
    }
}
