package com.evridor.common.data;

/** A place found by a weather search: a POI whose internal object carries the weather report. */
public class WeatherPOI extends POI {

    public WeatherPOI(Object internalPoiObject) {
        super(internalPoiObject);
    }
}
