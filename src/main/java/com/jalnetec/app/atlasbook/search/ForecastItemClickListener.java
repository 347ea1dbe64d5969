package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tap on a forecast day opens the weather detail at that day (page 0 is today's conditions). */
class ForecastItemClickListener implements AdapterView.OnItemClickListener {
    private final WeatherResultActivity screen;

    ForecastItemClickListener(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(screen, WeatherDetailActivity.class);
        intent.putExtra("KEY_OF_CACHE", screen.cacheKey);
        intent.putExtra("WEATHER_INFORMATION", position + 1);
        screen.startActivity(intent);
    }
}
