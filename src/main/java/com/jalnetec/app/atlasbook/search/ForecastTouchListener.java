package com.jalnetec.app.atlasbook.search;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.jalnetec.app.atlasbook.mainmenu.CustomViewFlipper;

/**
 * Hands touches on a forecast page's scroll area to the detail screen's flipper as well, so that a
 * swipe there still turns the page. The scroll view keeps the touch.
 */
class ForecastTouchListener implements View.OnTouchListener {
    private final WeatherForecastMainView page;
    private final WeatherDetailActivity activity;

    ForecastTouchListener(WeatherForecastMainView page, WeatherDetailActivity activity) {
        this.page = page;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewParent parent = page.getParent();
        if (parent instanceof CustomViewFlipper) {
            ((CustomViewFlipper) parent).onTouchEvent(event);
        } else {
            activity.onTouchEvent(event);
        }
        return false;
    }
}
