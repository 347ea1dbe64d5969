package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.app.atlasbook.ActivityStack;

/**
 * What the navigation header shows and whether it may move: read from the navigation screen that
 * is open (its view mode, a route being asked for again) and kept for what the views set (the
 * overhead sign shown, the 3D zoom level, the header the navigation view shows).
 */
final class HeaderState {

    /** The state of a navigation screen that is asking for a new route (a recalculation or detour). */
    static final int STATE_RECALC = 4;

    /** The overhead sign: -1 none, 0 done with, 1 shown, 2 new (to be drawn). */
    private static int signState = -1;
    private static String signName;
    /** The 3D view's zoom level, 1 (near) to 3 (overview), and the one the user chose. */
    private static int zoomLevel = 1;
    private static int userZoomLevel = 1;
    /** The mode of the header the navigation view shows (NavigatorHeaderView's mode). */
    private static int headerId = -1;

    private HeaderState() {
    }

    private static NavigationMainActivity screen() {
        return (NavigationMainActivity) ActivityStack.findActivity(NavigationMainActivity.class);
    }

    /** Whether the header's arrows are held: the navigation screen asks for a new route. */
    static boolean isLocked() {
        NavigationMainActivity screen = screen();
        return screen != null && (screen.isRecalcPending() || screen.isDetourPending());
    }

    /** Whether the header stays as it is: no route yet, the navigation session still plans it. */
    static boolean isHeaderFixed() {
        return ActivityStack.navSession != null
                && ActivityStack.navSession.getMode() == NavigationSession.MODE_PLANNING;
    }

    /** The navigation screen's view mode (NavigationMainActivity.*_VIEW_MODE), -1 when none is open. */
    static int getViewMode() {
        NavigationMainActivity screen = screen();
        return screen == null ? -1 : screen.getMode();
    }

    /** The view the screen displays (1: the list of maneuvers), as getViewMode. */
    static int getDisplayMode() {
        return getViewMode();
    }

    /** STATE_RECALC while the navigation screen asks for a new route, else the session's state (1 guiding). */
    static int getCurrentState() {
        return isLocked() ? STATE_RECALC : NavigationSession.getState();
    }

    static int getHeaderId() {
        return headerId;
    }

    /** The header shown (11: the one with the maneuvers ahead, where the zoom works). */
    static int getStatus() {
        return headerId;
    }

    static void setHeaderId(int id) {
        headerId = id;
    }

    /** The 3D view's configuration follows its zoom level. */
    static int getConfigMode() {
        return zoomLevel;
    }

    static int getZoomLevel() {
        return zoomLevel;
    }

    static void setZoomLevel(int level) {
        zoomLevel = level;
    }

    static int getUserZoomLevel() {
        return userZoomLevel;
    }

    static void setUserZoomLevel(int level) {
        userZoomLevel = level;
    }

    static int getSignState() {
        return signState;
    }

    static void setSignState(int state) {
        signState = state;
    }

    static String getSignName() {
        return signName;
    }

    static void setSignName(String name) {
        signName = name;
    }
}
