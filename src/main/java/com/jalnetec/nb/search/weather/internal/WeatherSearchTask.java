/*
 * Search network request for WeatherSearchHandler that passes the query and callback listener
 * straight to SearchNetworkRequest.
 */
package com.jalnetec.nb.search.weather.internal;

import com.jalnetec.nb.search.BaseSearchRequest;

import ltk.sdk.RequestListener;
import ltk.sdk.SearchNetworkRequest;

class WeatherSearchTask extends SearchNetworkRequest {

    WeatherSearchTask(BaseSearchRequest query, RequestListener listener) {
        super(query, listener);
    }
}
