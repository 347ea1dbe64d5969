package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.ActivityStack;

/** The older screens' navigation state, kept in ActivityStack.navigationState (1 while a navigation screen runs). */
public final class NavigationStatus {

    private NavigationStatus() {
    }

    public static void setState(int state) {
        ActivityStack.navigationState = state;
    }
}
