/*
 * Shows the weather screen's forecast days as one WeatherIcon per day. Each day is a HashMap keyed
 * by WeatherBaseActivity's constants, and its icon is loaded through the screen's loadIcon with
 * the "_small" suffix. A new row is built on every getView, and convertView is not reused.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.HashMap;
import java.util.List;

/** The forecast days of the weather screen: one icon row a day with its high and low. */
class ForecastListAdapter extends BaseAdapter {
    private final Context context;
    private final WeatherResultActivity screen;
    private final List forecasts;

    ForecastListAdapter(Context context, WeatherResultActivity screen, List forecasts) {
        this.context = context;
        this.screen = screen;
        this.forecasts = forecasts;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return forecasts == null ? 0 : forecasts.size();
    }

    @Override
    public Object getItem(int position) {
        return forecasts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // High and low degrees are stored as strings and parsed here, so each day must hold
        // numeric text under both keys.
        HashMap day = (HashMap) forecasts.get(position);
        return new WeatherIcon(context,
                screen.loadIcon((String) day.get(WeatherBaseActivity.CONDITION_CODE), "_small"),
                (String) day.get(WeatherBaseActivity.DAY_OF_WEEK),
                Float.parseFloat((String) day.get(WeatherBaseActivity.HIGH_DEGREE)),
                Float.parseFloat((String) day.get(WeatherBaseActivity.LOW_DEGREE)));
    }
}
