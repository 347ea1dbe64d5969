package com.evridor.common.data;

import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.WeatherReport;

/** A place found by a weather search: a POI whose internal object carries the weather report. */
public class WeatherPOI extends POI {

    public WeatherPOI(Object internalPoiObject) {
        super(internalPoiObject);
    }

    /** The weather report that this POI's place is: the town with its conditions and forecasts. */
    public WeatherReport getWeatherPlace() {
        return (WeatherReport) ((SearchResult2) getInternalObject()).getRoute();
    }
}
