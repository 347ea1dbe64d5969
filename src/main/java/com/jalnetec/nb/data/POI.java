package com.jalnetec.nb.data;

import com.jalnetec.nb.search.EnhancedPOIData;
import com.jalnetec.nb.search.POIDetailsData;

/**
 * A search result as the older screens read it: the place, its distance from the search centre in
 * metres, and, once fetched, its enhanced data and details.
 */
public class POI {
    private final Place place;
    private double distance;
    private EnhancedPOIData enhancedData;
    private POIDetailsData details;

    public POI(Place place, double distance) {
        this.place = place;
        this.distance = distance;
    }

    public Place getPlace() {
        return place;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public EnhancedPOIData getEnhancedData() {
        return enhancedData;
    }

    public void setEnhancedData(EnhancedPOIData enhancedData) {
        this.enhancedData = enhancedData;
    }

    /** The place's details (reviews, scores...), null until they are fetched. */
    public POIDetailsData getDetails() {
        return details;
    }

    public void setDetails(POIDetailsData details) {
        this.details = details;
    }
}
