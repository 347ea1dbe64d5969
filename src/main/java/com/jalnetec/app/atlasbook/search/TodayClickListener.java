package com.jalnetec.app.atlasbook.search;

import android.content.Intent;
import android.view.View;

/** A tap on today's weather opens the weather detail at its first page, today's conditions. */
class TodayClickListener implements View.OnClickListener {
    private final WeatherResultActivity screen;

    TodayClickListener(WeatherResultActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(screen, WeatherDetailActivity.class);
        intent.putExtra("KEY_OF_CACHE", screen.cacheKey);
        intent.putExtra("WEATHER_INFORMATION", 0);
        screen.startActivity(intent);
    }
}
