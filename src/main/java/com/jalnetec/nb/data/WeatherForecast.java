package com.jalnetec.nb.data;

/**
 * One forecast day: its date (GPS seconds), high and low temperatures, wind, humidity (%), chance
 * of precipitation (%), sunrise and sunset (GPS seconds) and the condition code of its icon.
 */
public class WeatherForecast {
    public long date;
    public float highTemperature;
    public float lowTemperature;
    public float windSpeed;
    public long windDirection;
    public long relativeHumidity;
    public long precipitationProbability;
    public long sunRiseTime;
    public long sunSetTime;
    public long conditionCode;
}
