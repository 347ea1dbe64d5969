package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** Showtimes on a movie's detail page: the theaters that show it are searched. */
class ShowtimesClickListener implements View.OnClickListener {
    private final DetailViewActivity detail;

    ShowtimesClickListener(DetailViewActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.requestMovieShowtimes();
    }
}
