package com.jalnetec.app.atlasbook.search;

import android.view.View;
import android.widget.RatingBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;

/** Binds a place's score rows: the rating (a Float, out of five) as stars or as "4.5 / 5". */
class ScoreViewBinder implements SimpleAdapter.ViewBinder {
    @Override
    public boolean setViewValue(View view, Object data, String textRepresentation) {
        if (!(data instanceof Float)) {
            return false;
        }
        float rating = ((Float) data).floatValue();
        if (view instanceof RatingBar) {
            ((RatingBar) view).setRating(rating);
        } else if (view instanceof TextView) {
            ((TextView) view).setText(rating + " / 5");
        } else {
            return false;
        }
        return true;
    }
}
