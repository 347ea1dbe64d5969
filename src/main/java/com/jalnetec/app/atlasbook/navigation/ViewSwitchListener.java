package com.jalnetec.app.atlasbook.navigation;

/** Told when the navigation views' slide animation has ended. */
interface ViewSwitchListener {

    /** forward: the new view came in from the right. */
    void onViewSwitched(boolean forward);
}
