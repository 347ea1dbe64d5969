package com.jalnetec.app.atlasbook.search;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** A swipe on the forecast flipper turns its page: right to left shows the next day. */
class DetailGestureListener extends GestureDetector.SimpleOnGestureListener {
    /** Shortest horizontal travel, in pixels, that counts as a swipe. */
    private static final int MIN_DISTANCE = 60;

    private final WeatherDetailActivity activity;

    DetailGestureListener(WeatherDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
            return false;
        }
        if (dx < 0) {
            activity.showNext();
        } else {
            activity.showPrevious();
        }
        return true;
    }
}
