package com.jalnetec.app.atlasbook.search;

/** The showtimes of the movie on the detail page: the theaters that show it open in the theater list. */
class DetailCallback extends RequestCallback {
    DetailCallback(DetailViewActivity detail) {
        super(detail, TheaterResultList.class);
    }
}
