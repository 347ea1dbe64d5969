package com.jalnetec.app.atlasbook.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.vznavigator.Tablet.R;

import java.util.HashMap;

/**
 * The weather conditions the server names by code: their descriptions by day and night (the app's
 * condition list, "code|day|night") and their icon.
 */
public class WeatherManager {

    private final AppContext app;
    private HashMap conditions;

    WeatherManager(AppContext app) {
        this.app = app;
    }

    /** "desc" and "desc_night" of the condition; empty for a code the list lacks. */
    public synchronized HashMap getConditionInfo(String code) {
        if (conditions == null) {
            conditions = new HashMap();
            String[] entries = app.getContext().getResources().getStringArray(R.array.atlas_weather_conditions);
            for (int i = 0; i < entries.length; i++) {
                String[] parts = entries[i].split("\\|", -1);
                HashMap info = new HashMap();
                info.put("desc", parts[1]);
                info.put("desc_night", parts[2]);
                conditions.put(parts[0], info);
            }
        }
        HashMap info = (HashMap) conditions.get(code);
        return info != null ? info : new HashMap();
    }

    /** The icon of the condition for the time span ("night" or day). */
    public Bitmap getIcon(String code, String timeSpan) {
        int icon = "night".equalsIgnoreCase(timeSpan) ? R.drawable.atlas_weather_night : R.drawable.atlas_weather_day;
        return BitmapFactory.decodeResource(app.getContext().getResources(), icon);
    }
}
