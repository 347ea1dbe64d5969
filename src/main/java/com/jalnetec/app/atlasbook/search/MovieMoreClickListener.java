package com.jalnetec.app.atlasbook.search;

import android.view.View;

/**
 * The find button of the movies screen: the title is kept as a recent search and the movies of the
 * chosen place's country are asked for.
 */
class MovieMoreClickListener implements View.OnClickListener {
    private final FindMoviesView screen;

    MovieMoreClickListener(FindMoviesView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.addSuggestion();
        screen.loadCountryMovies();
    }
}
