/*
 * Extends Place with weather data: one current condition, which is set on its own, and a growing
 * list of forecast days. addWeatherForecast appends to the list, and the count and index getters
 * read it back.
 */
package com.jalnetec.nb.data;

import java.util.ArrayList;
import java.util.List;

/** The place of a weather report: its current conditions and its forecast days in order. */
public class WeatherPlace extends Place {
    /**
     * Null until setWeatherCondition is called.
     */
    private WeatherCondition weatherCondition;
    private final List<WeatherForecast> forecasts = new ArrayList<WeatherForecast>();

    public WeatherPlace() {
    }

    public WeatherPlace(String name, NavLocation location) {
        super(name, location);
    }

    public WeatherCondition getWeatherCondition() {
        return weatherCondition;
    }

    public void setWeatherCondition(WeatherCondition weatherCondition) {
        this.weatherCondition = weatherCondition;
    }

    public int getWeatherForecastCount() {
        return forecasts.size();
    }

    /**
     * Index runs from 0 to getWeatherForecastCount() minus one; the list throws
     * IndexOutOfBoundsException outside that range.
     */
    public WeatherForecast getWeatherForecastFor(int index) {
        return forecasts.get(index);
    }

    public void addWeatherForecast(WeatherForecast forecast) {
        forecasts.add(forecast);
    }
}
