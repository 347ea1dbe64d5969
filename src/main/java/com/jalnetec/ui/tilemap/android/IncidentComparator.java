package com.jalnetec.ui.tilemap.android;

import com.evridor.common.util.LocationUtils;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.TrafficIncidentPOI;

import java.util.Comparator;

/** Orders traffic incidents by their distance from the bubble's place, nearest first. */
class IncidentComparator implements Comparator {

    private final TextBubbleLayout bubble;

    IncidentComparator(TextBubbleLayout bubble) {
        this.bubble = bubble;
    }

    private double distance(Object incident) {
        Location from = bubble.place.getLocation();
        Location to = ((TrafficIncidentPOI) incident).getTrafficIncidentPlace().getLocation();
        return LocationUtils.losDistance(from.getLatitude(), from.getLongitude(), to.getLatitude(),
                to.getLongitude(), null);
    }

    public int compare(Object a, Object b) {
        return Double.compare(distance(a), distance(b));
    }
}
