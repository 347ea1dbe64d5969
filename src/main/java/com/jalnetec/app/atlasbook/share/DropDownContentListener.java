package com.jalnetec.app.atlasbook.share;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new place picked for the status counts as a change of the status. */
class DropDownContentListener implements ContentChangedListener {
    private final FacebookUpdateActivity screen;

    DropDownContentListener(FacebookUpdateActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onContentChanged() {
        screen.dropDownButton.setChangeFlag(true);
    }
}
