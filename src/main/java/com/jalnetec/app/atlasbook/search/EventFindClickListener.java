package com.jalnetec.app.atlasbook.search;

import android.view.View;

/** The find button of the events screen: the text is kept as a recent search and the search starts. */
class EventFindClickListener implements View.OnClickListener {
    private final FindEventsView screen;

    EventFindClickListener(FindEventsView screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        screen.addSuggestion();
        screen.searchEventsLocal();
    }
}
