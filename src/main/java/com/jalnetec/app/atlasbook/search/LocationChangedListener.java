package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked for the find-a-place search counts as a change of the search. */
class LocationChangedListener implements ContentChangedListener {
    private final FindBusinessView screen;

    LocationChangedListener(FindBusinessView screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.locationDropDown.setChangeFlag(true);
    }
}
