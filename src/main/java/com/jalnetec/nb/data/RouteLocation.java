package com.jalnetec.nb.data;

/**
 * A position on a route: where it is, on which leg and after which shape point, its heading, and
 * whether it is snapped onto the route and valid.
 */
public class RouteLocation {
    private final double latitude;
    private final double longitude;
    private int legIndex;
    private int pointIndex;
    private double heading;
    private boolean snapped;
    private boolean valid;

    public RouteLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLegIndex() {
        return legIndex;
    }

    public void setLegIndex(int legIndex) {
        this.legIndex = legIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public void setPointIndex(int pointIndex) {
        this.pointIndex = pointIndex;
    }

    public double getHeading() {
        return heading;
    }

    public void setHeading(double heading) {
        this.heading = heading;
    }

    public void setSnapped(boolean snapped) {
        this.snapped = snapped;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
