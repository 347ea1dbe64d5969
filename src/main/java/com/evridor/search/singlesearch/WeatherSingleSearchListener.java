package com.evridor.search.singlesearch;

import com.evridor.common.LTKListener;

/** Receives the reply of a {@link WeatherSingleSearchRequest}. */
public interface WeatherSingleSearchListener extends LTKListener {

    void onWeatherSingleSearch(SingleSearchInformation information, WeatherSingleSearchRequest request);
}
