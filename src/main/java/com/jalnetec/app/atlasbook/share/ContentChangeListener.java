package com.jalnetec.app.atlasbook.share;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked for the message counts as a change of the message. */
class ContentChangeListener implements ContentChangedListener {
    private final PlaceMsgNewActivity screen;

    ContentChangeListener(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.dropDownButton.setChangeFlag(true);
    }
}
