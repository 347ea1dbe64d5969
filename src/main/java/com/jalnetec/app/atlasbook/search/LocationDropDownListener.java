package com.jalnetec.app.atlasbook.search;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked on my searches: the list is loaded again. */
class LocationDropDownListener implements ContentChangedListener {
    private final FindMySearchActivity screen;

    LocationDropDownListener(FindMySearchActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.locationDropDown.setChangeFlag(true);
        screen.refresh();
    }
}
