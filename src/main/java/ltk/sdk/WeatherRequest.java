/*
 * A search request fixed to the "weather" scheme and a WeatherSearchFilter. Its setters cast
 * searchFilter to WeatherSearchFilter, so replacing the filter with another type makes them throw
 * ClassCastException.
 */
package ltk.sdk;

import com.jalnetec.nb.search.BaseSearchRequest;
import com.jalnetec.nb.search.weather.internal.WeatherSearchFilter;

public class WeatherRequest extends BaseSearchRequest 
{
	public static final String CURRENT = "current";
	public static final String FORECAST = "forecast";
	public static final String ALL = "all";		
	
	public WeatherRequest(SearchEntity searchEntity) {
		super(searchEntity);
		scheme = "weather";
		searchFilter = new WeatherSearchFilter();
	}

	/**
	 * The number passed in sets how many forecast days the filter asks for.
	 */
	public void setMaxResults2(int maxResults) {
		((WeatherSearchFilter)searchFilter).setForecastDays(maxResults);
	}
	
	public void setWeatherType(String weatherType) {
		((WeatherSearchFilter)searchFilter).setResultStyle2(weatherType);
	}
	
	/**
	 * The source type is stored on the request by super and also pushed to the filter, so both
	 * hold the same value.
	 */
	@Override
	public void setSourceType(byte sourceType) {
		super.setSourceType(sourceType);
		searchFilter.setSource(sourceType);
	}
}
