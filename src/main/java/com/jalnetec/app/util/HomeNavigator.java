/*
 * Starts the older screens by class name through one private open(). open attaches the place, if
 * one is given, and fires the intent. The public methods only pick the target screen and add that
 * screen's own extras, and many are other names that just forward. The route methods set the place
 * on a wizard controller before the trip screen opens, so the controller is ready when that screen
 * starts. Apart from the class-name constants, nothing is kept here.
 */
package com.jalnetec.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.nb.data.Place;

import java.util.Hashtable;

/**
 * Opens the older app's screens for a place: the main menu, the map, the detail, the route, the
 * share and favorite screens. The place goes along in the result cache (extras "cache_key" and
 * "index"), with its name and coordinates.
 */
public final class HomeNavigator {

    /**
     * Each constant is a full class name, resolved by setClassName within the package of the
     * context passed in.
     */
    private static final String PACKAGE = "com.jalnetec.app.atlasbook.";
    static final String MAIN = PACKAGE + "mainmenu.MainViewActivity";
    static final String MAP = PACKAGE + "map.TileMapFeatureActivity";
    static final String DETAIL = PACKAGE + "search.DetailViewActivity";
    static final String FAVORITE = PACKAGE + "search.FavoriteDetailActivity";
    static final String FIND_NEARBY = PACKAGE + "search.FindBusinessView";
    static final String MY_SEARCHES = PACKAGE + "search.FindMySearchActivity";
    static final String WEATHER = PACKAGE + "search.WeatherResultActivity";
    static final String SHARE = PACKAGE + "share.PlaceMsgNewActivity";
    static final String PLAN_TRIP = PACKAGE + "navigation.PlanTripActivity";
    static final String REPORT = PACKAGE + "rac.RACActivity";
    static final String WIZARD = PACKAGE + "commonui.LocWizardActivity";

    private HomeNavigator() {
    }

    /**
     * The intent may already carry the caller's extras and flags. open only adds the class name,
     * the place extras and, when needed, the task flag.
     */
    private static void open(Context context, Intent intent, String screen, Place place) {
        intent.setClassName(context, screen);
        if (place != null) {
            // The place goes in a one-entry table under key 0, which matches the "index" extra of
            // 0. The target screen reads it back from the cache with the returned key.
            Hashtable results = new Hashtable();
            results.put(Integer.valueOf(0), place);
            int key = AppContext.getInstance(context).getCityInfoCache().store((byte) 9, results, (short) 1);
            intent.putExtra("cache_key", key);
            intent.putExtra("index", 0);
            // Name and coordinates also go as plain extras for screens that need no cache lookup.
            // place.getLocation() must not be null here.
            intent.putExtra("name", CommonUtils.formatPlaceName(place));
            intent.putExtra("lat", place.getLocation().getLatitude());
            intent.putExtra("lon", place.getLocation().getLongitude());
        }
        // Starting an activity from a context that isn't an activity (a service or the
        // application) needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Back to the main menu, closing the screens above it. */
    public static void goHome(Context context) {
        // CLEAR_TOP returns to an existing main menu and closes every screen above it, instead of
        // stacking a new one.
        open(context, new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP), MAIN, null);
    }

    /**
     * From an activity, that activity is also finished. From any other context, only the main menu
     * opens.
     */
    public static void exitToHome(Context context) {
        goHome(context);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * The caller's intent is passed through, so any extras it already holds reach the map along
     * with the place.
     */
    public static void showOnMap(Context context, Intent intent, Place place) {
        open(context, intent, MAP, place);
    }

    /**
     * The current location goes to open as a Place, so it travels through the cache the same way.
     */
    public static void showOnMap(Context context, Intent intent, CurrentLocation place) {
        open(context, intent, MAP, place);
    }

    /**
     * This and the next three methods are other names for showOnMap with a Place.
     */
    public static void showPlaceOnMap(Context context, Intent intent, Place place) {
        showOnMap(context, intent, place);
    }

    public static void openPlaceOnMap(Context context, Intent intent, Place place) {
        showOnMap(context, intent, place);
    }

    public static void openPlaceMap(Context context, Intent intent, Place place) {
        showOnMap(context, intent, place);
    }

    public static void openMap(Context context, Intent intent, Place place) {
        showOnMap(context, intent, place);
    }

    /**
     * A fresh intent, so the detail screen gets only the place extras.
     */
    public static void showDetails(Context context, Place place) {
        open(context, new Intent(), DETAIL, place);
    }

    /**
     * This and the next three methods forward to showDetails unchanged.
     */
    public static void showPlaceDetails(Context context, Place place) {
        showDetails(context, place);
    }

    public static void showPlace(Context context, Place place) {
        showDetails(context, place);
    }

    public static void openDetails(Context context, Place place) {
        showDetails(context, place);
    }

    public static void openPlaceDetail(Context context, Place place) {
        showDetails(context, place);
    }

    /** The route screen with the place as destination. */
    public static void openRoute(Context context, Place place) {
        // The controller gets the place before the trip screen starts, and the place is also sent
        // as extras like any other screen.
        com.jalnetec.app.atlasbook.commonui.WizardController.getInstance(context, (byte) 4).setPlace(place);
        open(context, new Intent(), PLAN_TRIP, place);
    }

    /**
     * Other names for openRoute, with the place as destination.
     */
    public static void navigateTo(Context context, Place place) {
        openRoute(context, place);
    }

    public static void startNavigation(Context context, Place place) {
        openRoute(context, place);
    }

    /** The route screen with the place as start. */
    public static void openRouteFrom(Context context, Place place) {
        // Only the controller instance differs from openRoute. The screen and extras are the same.
        com.jalnetec.app.atlasbook.commonui.WizardController.getInstance(context, (byte) 3).setPlace(place);
        open(context, new Intent(), PLAN_TRIP, place);
    }

    public static void sharePlace(Context context, Place place) {
        open(context, new Intent(), SHARE, place);
    }

    /**
     * Other names for sharePlace.
     */
    public static void sendPlace(Context context, Place place) {
        sharePlace(context, place);
    }

    public static void shareLocation(Context context, Place place) {
        sharePlace(context, place);
    }

    /** The favorite editor on the place, with the name given. */
    public static void addToFavorites(Context context, Place place, String name) {
        // The name goes in first. open never writes "favorite_name", so it is not overwritten.
        Intent intent = new Intent();
        intent.putExtra("favorite_name", name);
        open(context, intent, FAVORITE, place);
    }

    public static void saveToFavorites(Context context, Place place) {
        // The default name is the place's formatted name.
        addToFavorites(context, place, CommonUtils.formatPlaceName(place));
    }

    /**
     * Other names for saveToFavorites.
     */
    public static void savePlace(Context context, Place place) {
        saveToFavorites(context, place);
    }

    public static void openFavorite(Context context, Place place) {
        saveToFavorites(context, place);
    }

    /** The favorite editor for the home (1) or work (2) place. */
    public static void setUpHome(Context context) {
        // No place is sent. The type is stored as a byte extra, so the editor has to read it as a
        // byte.
        open(context, new Intent().putExtra("favorite_type", (byte) 1), FAVORITE, null);
    }

    public static void setUpWork(Context context) {
        open(context, new Intent().putExtra("favorite_type", (byte) 2), FAVORITE, null);
    }

    /**
     * Only records the place among the recent ones; no screen opens.
     */
    public static void addToRecents(Context context, Place place) {
        CommonUtils.addRecentPlace(context, place);
    }

    /** Calls the place's first number. */
    public static void callPlace(Context context, Place place) {
        // A place without numbers does nothing. Area code and number are joined with no separator
        // between them.
        if (place.getPhoneNumberCount() > 0) {
            DialogUtil.dial(context, place.getPhoneNumber(0).getAreaCode() + place.getPhoneNumber(0).getNumber());
        }
    }

    /** A business search around the place (the label names the place in the search screen). */
    public static void findNearby(Context context, Place place, String label, boolean fromMap) {
        open(context, new Intent().putExtra("search_label", label).putExtra("from_map", fromMap), FIND_NEARBY, place);
    }

    /**
     * The label defaults to the place's formatted name.
     */
    public static void findNearby(Context context, Place place, boolean fromMap) {
        findNearby(context, place, CommonUtils.formatPlaceName(place), fromMap);
    }

    public static void showWeather(Context context, Place place) {
        open(context, new Intent(), WEATHER, place);
    }

    public static void openMySearches(Context context) {
        open(context, new Intent(), MY_SEARCHES, null);
    }

    /** The problem report screen about what the data names. */
    public static void reportError(Context context, String kind, Hashtable data) {
        // The table's entries are copied into a new HashMap, which is sent as a Serializable
        // extra. A null table sends no "report_data" extra.
        Intent intent = new Intent().putExtra("report_type", kind);
        if (data != null) {
            intent.putExtra("report_data", new java.util.HashMap(data));
        }
        open(context, intent, REPORT, null);
    }

    /** The location wizard for an input of the kind, with the values given. */
    public static void startInput(Context context, String kind, Hashtable values) {
        // Same copy as in reportError. Null values send no "input_values" extra.
        Intent intent = new Intent().putExtra("input_type", kind);
        if (values != null) {
            intent.putExtra("input_values", new java.util.HashMap(values));
        }
        open(context, intent, WIZARD, null);
    }

    static final String INCIDENTS = PACKAGE + "navigation.TrafficIncidentActivity";

    /**
     * The traffic incidents of a cached list in a show mode (0 the list, with the detail of the
     * index when it isn't -1), seen from a location.
     */
    public static void navigateTo(Context context, int cacheKey, com.jalnetec.nb.data.Location from, byte mode,
            int index) {
        // The cached incident list goes under its own "KEY_OF_CACHE" extra, and open gets no
        // place, so nothing new is cached. from must not be null, since its coordinates are read.
        Intent intent = new Intent().putExtra("KEY_OF_CACHE", cacheKey).putExtra("incident_show_mode", mode)
                .putExtra("incident_data_index", index).putExtra("lat", from.getLatitude())
                .putExtra("lon", from.getLongitude());
        open(context, intent, INCIDENTS, null);
    }
}
