package com.jalnetec.nb.data;

/** The place a weather search found, as the query of its result page. */
public class WeatherData extends SearchQuery {
    private final PlaceResult place;

    public WeatherData(PlaceResult place) {
        this.place = place;
    }

    public PlaceResult getPlace() {
        return place;
    }
}
