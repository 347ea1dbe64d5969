package com.jalnetec.nb.search.weather.internal;

import com.jalnetec.nb.search.BaseSearchRequest;

import ltk.sdk.RequestListener;
import ltk.sdk.SearchTask;

/**
 * Only binds a weather request and its listener to SearchTask. All behaviour is inherited.
 */
class WeatherSearchTask extends SearchTask {

    WeatherSearchTask(BaseSearchRequest query, RequestListener listener) {
        super(query, listener);
    }
}
