/*
 * Carries a single WeatherData as the query result. WeatherSearchHandler sets the inherited
 * exhausted and state fields through the package-private setters.
 */
package com.jalnetec.nb.search.weather.internal;

import com.jalnetec.nb.data.WeatherData;

import ltk.sdk.QueryRequest;

public class WeatherSearchResults extends QueryRequest {
    private WeatherData data;

    void setComplete(boolean isComplete) {
        exhausted = isComplete;
    }

    @Override
    public WeatherData getQuery() {
        return data;
    }

    public void setData(WeatherData data) {
        this.data = data;
    }

    void setUserData(Object data) {
        state = data;
    }

}
