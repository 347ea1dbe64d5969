package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.ActivityStack;
import com.jalnetec.nb.data.Place;

/**
 * The navigation session running (ActivityStack.navSession): toward which destination, in which
 * mode (MODE_NAVIGATING while the car is guided along a route, MODE_PLANNING while the route is
 * still asked for).
 */
public class NavigationSession {
    public static final int MODE_PLANNING = 1;
    public static final int MODE_NAVIGATING = 8;

    private final Place destination;
    private int mode;

    public NavigationSession(Place destination, int mode) {
        this.destination = destination;
        this.mode = mode;
    }

    public Place getDestination() {
        return destination;
    }

    public String getDestinationName() {
        return destination == null ? null : destination.getName();
    }

    public int getMode() {
        return mode;
    }

    void setMode(int mode) {
        this.mode = mode;
    }

    /** Whether a session runs. */
    public static boolean isActive() {
        return ActivityStack.navSession != null;
    }

    /** 1 while a session guides the car, 0 otherwise. */
    public static int getState() {
        return ActivityStack.navSession != null && ActivityStack.navSession.getMode() == MODE_NAVIGATING ? 1 : 0;
    }

    /** How the session's route is drawn: the route type of the settings. */
    public int getRouteStyle() {
        return com.jalnetec.app.atlasbook.core.AppContext.getInstance().getSettings().getRouteType();
    }
}
