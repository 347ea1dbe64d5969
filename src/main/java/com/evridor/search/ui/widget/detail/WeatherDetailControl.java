/*
 * Holds the current weather for a detail widget; each setWeather call makes the widget refresh,
 * and the widget reads the value back through getWeather.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.LTKContext;
import com.evridor.common.data.WeatherPOI;

public class WeatherDetailControl {
	private WeatherPOI weather;
	private WeatherDetailWidget widget;

	public WeatherDetailControl(LTKContext ltkContext,
			WeatherDetailWidget widget) {
		super();
		this.widget = widget;
	}

	public WeatherPOI getWeather() {
		return weather;
	}

	public void setWeather(WeatherPOI weather) {
		this.weather = weather;
		widget.refresh();
	}

}
