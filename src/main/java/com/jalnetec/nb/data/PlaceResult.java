package com.jalnetec.nb.data;

/**
 * A search result whose place is a weather report: the place and its weather, at a distance
 * from the search center.
 */
public class PlaceResult extends SearchResult2 {

    public PlaceResult(WeatherReport place, double distance) {
        super(place, distance);
    }
}
