package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked for the events search counts as a change of the search. */
class EventLocationChangedListener implements ContentChangedListener {
    private final FindEventsView screen;

    EventLocationChangedListener(FindEventsView screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.locationDropDown.setChangeFlag(true);
    }
}
