/*
 * Fetches the weather for one position and stores it where the weather screen can read it. run
 * shows dialog 1, takes the position from the intent's lat and lon extras or the device's last
 * fix, and starts a one-slice weather search with this as listener. onWeatherSingleSearch copies
 * the first result's WeatherReport into a WeatherPlace with converted conditions and forecast
 * days, stores it as a cache entry and passes the key to handleResult. A missing position, no
 * report, cancel, error or timeout pass null instead.
 */
package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.WeatherSingleSearchListener;
import com.evridor.search.singlesearch.WeatherSingleSearchRequest;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.SensorSample;
import com.jalnetec.nb.data.TrackSummary;
import com.jalnetec.nb.data.WeatherCondition;
import com.jalnetec.nb.data.WeatherForecast;
import com.jalnetec.nb.data.WeatherPOI;
import com.jalnetec.nb.data.WeatherPlace;
import com.jalnetec.nb.data.WeatherReport;
import com.jalnetec.nb.search.weather.WeatherSearchInformation;

import java.util.Hashtable;

/**
 * The weather of the place the screen was opened for ("lat"/"lon", else the device's last fix),
 * through the SDK's weather search: the report's conditions and forecast days become the older
 * screens' weather, kept as a cache entry that the screen then shows.
 */
class SearchRunnable implements Runnable, WeatherSingleSearchListener {
    private final WeatherResultActivity screen;

    SearchRunnable(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // The dialog shows before any work; each path below then ends in a handleResult call.
        screen.showDialog(1);
        // NaN is the default for an absent extra, so a screen opened without either lat or lon
        // falls back to the device's last fix.
        double lat = screen.getIntent().getDoubleExtra("lat", Double.NaN);
        double lon = screen.getIntent().getDoubleExtra("lon", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lon)) {
            Location here = AppContext.getInstance().getLocationService().getLocation();
            // With no fix either, the search never starts.
            if (here == null) {
                screen.handleResult(null);
                return;
            }
            lat = here.getLatitude();
            lon = here.getLongitude();
        }
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        // One result slice is asked for; only the first POI is read below.
        config.setSliceSize(1);
        new WeatherSingleSearchRequest(AppContext.getInstance().getEngine().getLtkContext(),
                new SearchRegion[] { new SearchRegion(lat, lon) }, this, config).startRequest();
    }

    @Override
    public void onWeatherSingleSearch(SingleSearchInformation information, WeatherSingleSearchRequest request) {
        // With zero results found stays null, and the instanceof check below also turns a null or
        // non-weather route into the failure answer.
        EventContainer found = information.getResultCount() == 0 ? null
                : ((SearchResult2) information.getPOI(0).getInternalObject()).getRoute();
        if (!(found instanceof WeatherReport)) {
            screen.handleResult(null);
            return;
        }
        WeatherReport report = (WeatherReport) found;
        WeatherPlace place = new WeatherPlace();
        // The conditions and forecasts are added separately because they are converted from the
        // SDK's types below.
        place.copyFrom(report);
        if (report.getCurrentConditions() != null) {
            place.setWeatherCondition(condition(report.getCurrentConditions()));
        }
        for (int i = 0; i < report.getWeatherForecastCount(); i++) {
            place.addWeatherForecast(forecast(report.getForecast(i)));
        }
        Hashtable results = new Hashtable();
        // The single place sits under key 0, wrapped as a POI at index 0.
        results.put(Integer.valueOf(0), new WeatherSearchInformation(new WeatherPOI(place, 0)));
        int key = AppContext.getInstance().getSearchCache().store((byte) 7, results, (short) 0);
        // handleResult receives a pair: index 0 and the LookupResult carrying the new cache key.
        screen.handleResult(new Object[] { Integer.valueOf(0), new LookupResult(key) });
    }

    /** The SDK keeps current weather in a sensor sample's fields, as its parser fills them. */
    private static WeatherCondition condition(SensorSample now) {
        WeatherCondition condition = new WeatherCondition();
        condition.temperature = now.bearing;
        condition.relativeHumidity = now.sequence;
        condition.windSpeed = now.accuracy;
        condition.windDirection = now.timestamp;
        condition.conditionCode = now.duration;
        condition.visibility = now.startTime;
        condition.windChill = now.gravityY;
        condition.maxTempIn24Hours = now.accelY;
        condition.minTempIn24Hours = now.magnetic;
        condition.precipitationOver6Hours = now.verticalAccuracy;
        condition.utcOffset = now.sampleCount;
        return condition;
    }

    /** The SDK keeps a forecast day in a track summary's fields, as its parser fills them. */
    private static WeatherForecast forecast(TrackSummary day) {
        WeatherForecast forecast = new WeatherForecast();
        forecast.date = day.elapsedTime;
        forecast.highTemperature = day.averageSpeed;
        forecast.lowTemperature = day.maxSpeed;
        forecast.relativeHumidity = day.totalCount;
        forecast.windSpeed = day.altitudeGain;
        forecast.windDirection = day.distance;
        forecast.precipitationProbability = day.identifier;
        forecast.conditionCode = day.startTime;
        // The sunrise and sunset times come from the summary's two strings, parsed by time.
        forecast.sunRiseTime = time(day.shortName);
        forecast.sunSetTime = time(day.description);
        return forecast;
    }

    /**
     * Parses a decimal long, ignoring surrounding whitespace; null or anything unparsable gives 0,
     * so " 1200 " gives 1200 and "6:30" gives 0.
     */
    private static long time(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void onRequestStart(LTKRequest request) {
    }

    public void onRequestProgress(int progress, LTKRequest request) {
    }

    public void onRequestComplete(LTKRequest request) {
    }

    /**
     * Cancel, error and timeout all answer null, the same as a search with no report.
     */
    public void onRequestCancelled(LTKRequest request) {
        screen.handleResult(null);
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        screen.handleResult(null);
    }

    public void onRequestTimeOut(LTKRequest request) {
        screen.handleResult(null);
    }
}
