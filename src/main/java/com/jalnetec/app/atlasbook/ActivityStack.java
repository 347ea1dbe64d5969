package com.jalnetec.app.atlasbook;

import com.jalnetec.app.atlasbook.core.callback.PrivacyCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * What the older screens share while the app runs: the open screens, the listeners told when one
 * finishes, the navigation view mode to return to, the map bubble's measured art, the detail
 * screen's buttons and fuel names, and the country chosen in the country spinner.
 */
public final class ActivityStack {

    public static final boolean DEFAULT_SORT_BY_DISTANCE = true;

    public static final ActivityHistory activityHistory = new ActivityHistory();
    public static final List stackListeners = new ArrayList();

    /** The navigation view mode to return to: 0 or 1, -1 for none. */
    public static int leaveViewMode = -1;
    /** 1 while a navigation screen runs. */
    public static int navigationState;
    public static byte routeEnabled;
    public static boolean autoZoomEnabled = true;
    public static boolean resumed;
    public static boolean hasRequestedPrivacySetting;
    public static PrivacyCallback privacyCallback;
    /** The navigation session running, null when none (the older navigation screens). */
    public static com.jalnetec.app.atlasbook.navigation.NavigationSession navSession;
    /** The navigation session the navigation screen shows (the trip being navigated). */
    public static com.jalnetec.app.atlasbook.navigation.NavigationSession current;
    /** How many location wizard lists are open. */
    public static int count;

    public static int[] buttonIcons;
    public static final Hashtable fuelNames = new Hashtable();

    public static Map countryCodeMap = new HashMap();
    public static int selectedCountryIndex;

    public static int bubblePointWidth = -1;
    public static int bubblePointHeight = -1;
    public static int bubbleLeftWidth = -1;
    public static int bubbleLeftHeight = -1;
    public static int bubbleRightWidth = -1;
    public static int bubbleArrowWidth = -1;
    public static int bubbleStripWidth = -1;

    private ActivityStack() {
    }

    /** The newest open screen of the class, or null. */
    public static android.app.Activity findActivity(Class type) {
        synchronized (activityHistory) {
            int index = activityHistory.indexOfClass(type);
            return index < 0 ? null : (android.app.Activity) activityHistory.get(index);
        }
    }

    /** 1 when a screen of the class is open (the top one is 1 as well), else 0. */
    public static int getStatus(Class type) {
        return activityHistory.countOf(type) > 0 ? 1 : 0;
    }

    /** The navigator's view mode as the navigation screens share it. */
    public static com.jalnetec.app.atlasbook.navigation.ModeStateManager modeManager =
            new com.jalnetec.app.atlasbook.navigation.ModeStateManager();
}
