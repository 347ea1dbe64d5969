package com.jalnetec.app.atlasbook.navigation;

/** What the view holding a NavigatorHeaderView does when the header's arrows are pressed. */
interface HeaderCallback {

    void onHeaderPrev();

    void onHeaderNext();

    void onHeaderExit();

    void onHeaderHome();
}
