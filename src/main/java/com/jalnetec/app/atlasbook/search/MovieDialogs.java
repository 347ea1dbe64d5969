package com.jalnetec.app.atlasbook.search;

import android.app.Dialog;
import android.content.Intent;

import com.jalnetec.app.util.DialogFactory;
import com.vznavigator.Tablet.R;

/**
 * The movies screen's dialogs (the rating help, the showing time and its date, taken from the movie
 * options) and its search in progress: found movies open in the movie list.
 */
class MovieDialogs extends SearchAnswer {
    private final FindMoviesView screen;

    MovieDialogs(FindMoviesView screen) {
        super(screen, MovieResultList.class);
        this.screen = screen;
    }

    Dialog createRatingHelpDialog() {
        return DialogFactory.createAlertBuilder(screen, true).setMessage(R.string.IDS_COULD_NOT_PROCESS_YOUR_REQUEST)
                .setPositiveButton(R.string.IDS_OK, null).create();
    }

    Dialog createShowtimeDialog() {
        return screen.movieList.getPlayTimeDialog();
    }

    Dialog createShowtimeDateDialog() {
        return screen.movieList.getDatePickerDialog();
    }

    @Override
    protected void addExtras(Intent list) {
        list.putExtra("from_map", screen.fromMap);
    }
}
