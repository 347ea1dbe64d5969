package com.jalnetec.nb.data;

/** The place a weather search answered for, with its conditions and forecast. */
public class WeatherPOI extends POI {
    public WeatherPOI(WeatherPlace place, double distance) {
        super(place, distance);
    }

    public WeatherPlace getWeatherPlace() {
        return (WeatherPlace) getPlace();
    }
}
