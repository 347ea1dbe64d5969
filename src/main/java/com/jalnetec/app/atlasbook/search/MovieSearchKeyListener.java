package com.jalnetec.app.atlasbook.search;

import android.view.KeyEvent;
import android.view.View;

import com.vznavigator.Tablet.R;

/** Enter or the centre key in the movie title starts the search, as the find button does. */
class MovieSearchKeyListener implements View.OnKeyListener {
    private final FindMoviesView screen;

    MovieSearchKeyListener(FindMoviesView screen) {
        this.screen = screen;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            screen.findViewById(R.id.fb_text_more).performClick();
            return true;
        }
        return false;
    }
}
