/*
 * Sorts traffic incidents by their distance from a fixed point, nearest first; the point comes
 * from a bubble's place or from given coordinates.
 */
package com.jalnetec.ui.tilemap.android;

import com.evridor.common.util.LocationUtils;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.TrafficIncidentPOI;

import java.util.Comparator;

/** Orders traffic incidents by their distance from a point (the bubble's place), nearest first. */
public class IncidentComparator implements Comparator {

    private final double latitude;
    private final double longitude;

    /**
     * The coordinates are copied now, so later moves of the bubble's place do not change the
     * order.
     */
    IncidentComparator(TextBubbleLayout bubble) {
        this(bubble.place.getLocation().getLatitude(), bubble.place.getLocation().getLongitude());
    }

    public IncidentComparator(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Both compared objects must be TrafficIncidentPOI items; the distance is worked out again on
     * every comparison.
     */
    private double distance(Object incident) {
        Location to = ((TrafficIncidentPOI) incident).getTrafficIncidentPlace().getLocation();
        return LocationUtils.losDistance(latitude, longitude, to.getLatitude(), to.getLongitude(), null);
    }

    /**
     * Double.compare sorts in ascending order and returns 0 for equal distances.
     */
    public int compare(Object a, Object b) {
        return Double.compare(distance(a), distance(b));
    }
}
