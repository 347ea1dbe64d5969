package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * The object contains location-specific weather information. A weather conditions object includes current
 * weather conditions and the summary of the weather forecasts.
 */
public class WeatherReport extends EventContainer {

    /**
     * Both nested objects stay null until their setters are called, so getters may return null.
     */
    private SensorSample currentConditions;

    private LocationSample weatherAlerts;

    private Vector forecasts;

    /**
     * Forecasts start empty and are never null.
     */
    public WeatherReport() {
        this.forecasts = new Vector(1);
    }

    /**
     * This method provides access to the information about the current weather conditions.
     *
     * @return the nested object describing the current weather conditions
     *
     */
    public SensorSample getCurrentConditions() {
        return this.currentConditions;
    }

    /**
     * This method provides access to the information about the hazardous weather-related environmental events
     * at the location.
     *
     * @return the location-specific object that lists the extreme weather events expected to be encountered at
     *         the given location
     */

    public LocationSample getWeatherAlerts() {
        return this.weatherAlerts;
    }

    /**
     * Sets the nested object describing the weather alerts at the given location.
     *
     * @param nb
     *            the nested object describing the weather alerts
     *
     */
    public void setWeatherAlerts(LocationSample nb) {
        this.weatherAlerts = nb;
    }

    /**
     * Adds a forecast nested NB object to the set of forecasts
     *
     * @param nb
     *            the weather report nested object representing a forecast
     */
    public void addForecast(TrackSummary nb) {
        // Forecasts keep the order in which they were added, indexed from 0.
        this.forecasts.addElement(nb);
    }

    /**
     * Sets the nested object describing the current weather conditions.
     *
     * @param nb
     *            the nested object describing the current weather conditions
     *
     */
    public void setCurrentConditions(SensorSample nb) {
        this.currentConditions = nb;
    }

    /**
     * This method provides access to the set of forecasts calculated for the location.
     *
     * @param index
     *            the forecast index
     * @return weather report nested NB object that represents the forecast for a certain time interval
     */

    public TrackSummary getForecast(int index) {
        // Throws ArrayIndexOutOfBoundsException unless 0 <= index < getWeatherForecastCount().
        return (TrackSummary) this.forecasts.elementAt(index);
    }

    /**
     * Returns the number of forecasts contained within this response.
     *
     * @return the number of forecasts within this weather forecast response
     */
    public int getWeatherForecastCount() {
        return this.forecasts.size();
    }

}
