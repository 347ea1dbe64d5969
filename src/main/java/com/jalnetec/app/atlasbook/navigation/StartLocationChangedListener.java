package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.commonui.ContentChangedListener;

/** A new start chosen on the navigation's start view: the view marks the start as changed. */
class StartLocationChangedListener implements ContentChangedListener {
    private final NavigationMainView view;
    private final NavigationMainActivity activity;

    StartLocationChangedListener(NavigationMainView view, NavigationMainActivity activity) {
        this.view = view;
        this.activity = activity;
    }

    public void onContentChanged() {
        view.setChangeFlag(true);
    }
}
