package com.evridor.common.data;

/**
 * A position fix: latitude and longitude in degrees, heading in degrees, horizontal velocity in
 * meters per second, altitude in meters and accuracy in meters, with the GPS time of the fix.
 */
public class Location {

    private double latitude;
    private double longitude;
    private double heading;
    private double horizontalVelocity;
    private double altitude;
    private int accuracy;
    private long gpsTime;
    private int numberOfSatellites;
    private int status;
    /** Valid bits, as a GPS fix gives them: 1 and 2 the position, 4 altitude, 8 heading, 16 speed. */
    private int valid;
    private int locationType;

    public Location() {
    }

    /**
     * Copies every field of the other location.
     */
    public Location(Location other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.heading = other.heading;
        this.horizontalVelocity = other.horizontalVelocity;
        this.altitude = other.altitude;
        this.accuracy = other.accuracy;
        this.gpsTime = other.gpsTime;
        this.numberOfSatellites = other.numberOfSatellites;
        this.status = other.status;
        this.valid = other.valid;
        this.locationType = other.locationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public double getHorizontalVelocity() {
        return horizontalVelocity;
    }

    public void setHorizontalVelocity(double horizontalVelocity) {
        this.horizontalVelocity = horizontalVelocity;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getNumberOfSatellites() {
        return numberOfSatellites;
    }

    public void setNumberOfSatellites(int numberOfSatellites) {
        this.numberOfSatellites = numberOfSatellites;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isValid() {
        return (valid & 3) == 3;
    }

    /** A valid fix has each of its values valid, an invalid one none. */
    public void setValid(boolean valid) {
        this.valid = valid ? 1 | 2 | 4 | 8 | 16 : 0;
    }

    /** @return the valid bits: 1 and 2 the position, 4 altitude, 8 heading, 16 speed */
    public int getValid() {
        return valid;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public String toString() {
        return "Location[" + latitude + ", " + longitude + ", heading " + heading + ", accuracy "
                + accuracy + "]";
    }
}
