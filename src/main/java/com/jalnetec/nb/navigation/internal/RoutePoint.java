/*
 * Holds one point along a route: a point type, a distance, label, description and image text, and
 * a latitude, longitude and heading. All are set once in the constructor and only read back, since
 * the class has no setters.
 */
package com.jalnetec.nb.navigation.internal;

import ltk.sdk.PointType;

public class RoutePoint {
	private PointType pointType;
    private double distance;
    private String label;
    private String description;
    private String imageTTF;
    private double latitude;
    private double longitude;
    private double heading;

    /**
     * Arguments are stored as given, with no checks; null strings or a null type are kept and
     * returned unchanged.
     */
    public RoutePoint(PointType type, double _distance,
    				  String _label, String _description, String _imageTTF,
    				  double _latitude, double _longitude, double _heading) {
        pointType = type;
        distance = _distance;
        label = _label;
        description = _description;
        latitude = _latitude;
        longitude = _longitude;
        heading = _heading;
        imageTTF  =_imageTTF;
    }

    public PointType getPointType() {
        return pointType;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getImageTTF() {
        return imageTTF;
    }

    public double getDistance() {
        return distance;
    }

    public double getHeading() {
        return heading;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
