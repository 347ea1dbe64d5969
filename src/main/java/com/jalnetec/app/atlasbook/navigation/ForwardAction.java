package com.jalnetec.app.atlasbook.navigation;

import com.jalnetec.nb.navigation.ITrip;

/**
 * Where a move from a navigation view leads: from the current view mode, in a direction (0 back,
 * 1 forward), from a view (its id; 1000 + i for the maneuver i of the maneuver views). The
 * views follow each other in ORDER; a maneuver view moves along the trip's maneuvers and stays in
 * its mode. A move past either end leads nowhere (NONE).
 */
public class ForwardAction {
    public static final byte NONE = -100;
    public static final int ACTION_ANIM_TO_LEFT = 1;
    public static final int ACTION_ANIM_TO_RIGHT = 2;
    static final short MANEUVER_VIEW = 1000;

    /** The view modes in the order the arrows and flings walk them. */
    static final byte[] ORDER = {
            NavigationMainActivity.PREVIEW_VIEW_MODE, NavigationMainActivity.NAVIGATION_VIEW_MODE,
            NavigationMainActivity.LIST_VIEW_MODE, NavigationMainActivity.SUMMARY_VIEW_MODE
    };

    private final byte targetMode;

    private ForwardAction(byte targetMode) {
        this.targetMode = targetMode;
    }

    public static ForwardAction create(byte mode, byte direction, short viewId, ITrip trip) {
        int step = direction == 1 ? 1 : -1;
        if (viewId >= MANEUVER_VIEW) {
            int next = viewId - MANEUVER_VIEW + step;
            int count = trip == null ? 0 : trip.getRouteInfo().getManeuverCount();
            return new ForwardAction(next >= 0 && next < count ? mode : NONE);
        }
        for (int i = 0; i < ORDER.length; i++) {
            if (ORDER[i] == mode) {
                int next = i + step;
                return new ForwardAction(next >= 0 && next < ORDER.length ? ORDER[next] : NONE);
            }
        }
        return new ForwardAction(NONE);
    }

    /** The view mode the move leads to, or NONE. */
    public byte getTargetMode() {
        return targetMode;
    }
}
