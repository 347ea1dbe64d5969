package com.jalnetec.nb.search.weather;

import com.jalnetec.nb.data.WeatherPOI;

/** The answer of a weather search: the place with its conditions and forecast. */
public class WeatherSearchInformation {
    private final WeatherPOI weatherPOI;

    public WeatherSearchInformation(WeatherPOI weatherPOI) {
        this.weatherPOI = weatherPOI;
    }

    public WeatherPOI getWeatherPOI() {
        return weatherPOI;
    }
}
