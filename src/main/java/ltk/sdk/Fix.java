/*
 * Holds one position sample as plain mutable fields, most with both a getter and a setter. The
 * copy constructor takes a full snapshot, so later setter calls on the original do not change the
 * copy. A new Fix starts with every number at zero and valid false, so isValid reads false until
 * setValid(true) is called.
 */
package ltk.sdk;

/**
 * One position fix as the location providers deliver it: latitude and longitude in degrees,
 * altitude in meters, heading in degrees, horizontal velocity in meters per second, accuracy in
 * meters and the GPS time of the fix in milliseconds. The location type tells the source
 * (1 GPS, 2 network).
 */
public class Fix {

    private double latitude;
    private double longitude;
    private double altitude;
    private double heading;
    private double horizontalVelocity;
    private long gpsTime;
    /**
     * Accuracy is a whole number of meters, unlike the double coordinates and speeds.
     */
    private int accuracy;
    private int numberOfSatellites;
    private int status;
    private boolean valid;
    private int locationType;
    private int fixType;
    private int flags;

    public Fix() {
    }

    /** Copies every field of the other fix. */
    public Fix(Fix other) {
        // A null other throws NullPointerException at this first field read; every field is a
        // primitive, so the copy shares nothing with other.
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.altitude = other.altitude;
        this.heading = other.heading;
        this.horizontalVelocity = other.horizontalVelocity;
        this.gpsTime = other.gpsTime;
        this.accuracy = other.accuracy;
        this.numberOfSatellites = other.numberOfSatellites;
        this.status = other.status;
        this.valid = other.valid;
        this.locationType = other.locationType;
        this.fixType = other.fixType;
        // A field added to the class has to be copied here too, or copies will keep its default
        // value.
        this.flags = other.flags;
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

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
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

    /**
     * gpsTime is a long because milliseconds overflow an int after about 24.8 days.
     */
    public long getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(long gpsTime) {
        this.gpsTime = gpsTime;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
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
        return valid;
    }

    /**
     * Nothing here ties valid to the other fields; setting coordinates leaves it unchanged.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public int getFixType() {
        return fixType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
