package com.jalnetec.nb.data;

/**
 * Current weather at a place, as the server reports it: temperatures in degrees, wind speed and
 * direction (degrees), relative humidity (%), visibility, precipitation over the last six hours,
 * the condition code that picks the icon, and the place's UTC offset in seconds.
 */
public class WeatherCondition {
    public float temperature;
    public float maxTempIn24Hours;
    public float minTempIn24Hours;
    public float windChill;
    public float windSpeed;
    public long windDirection;
    public long relativeHumidity;
    public long visibility;
    public float precipitationOver6Hours;
    public long conditionCode;
    public int utcOffset;
}
