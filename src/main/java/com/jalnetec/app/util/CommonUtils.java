package com.jalnetec.app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.jalnetec.app.atlasbook.AppGlobals;
import com.jalnetec.app.atlasbook.commonui.WizardSlot;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.AppSettings;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.data.HistoryStore;
import com.jalnetec.app.atlasbook.core.data.PlaceStore;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.EventPOI;
import com.jalnetec.nb.data.FuelPOI;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.NavLocation;
import com.jalnetec.nb.data.PhoneNumber;
import com.jalnetec.nb.data.Place;
import com.vznavigator.Tablet.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the older screens share: text for distances, times, addresses, phones and places in the
 * user's units; the places the user keeps (home, work, recents, the current location); the
 * search history; the screen set-up each screen does at start.
 */
public final class CommonUtils {

    public static final String[] PHONE_PROJECTION = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.TYPE };
    public static final String[] EMAIL_PROJECTION = { ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Email._ID, ContactsContract.CommonDataKinds.Email.ADDRESS };

    private static final double METERS_PER_MILE = 1609.344;
    private static final double FEET_PER_METER = 3.28084;
    private static CurrentLocation lastFavorite;

    private CommonUtils() {
    }

    private static boolean metric(Context context) {
        return AppSettings.getInstance(context).isMetric();
    }

    // ---- units

    static UnitText distanceParts(Context context, double meters) {
        DecimalFormat one = new DecimalFormat("0.0");
        if (metric(context)) {
            return meters < 1000 ? new UnitText(String.valueOf(Math.round(meters)), context.getString(R.string.IDS_M))
                    : new UnitText(one.format(meters / 1000), context.getString(R.string.IDS_KM));
        }
        double miles = meters / METERS_PER_MILE;
        return miles < 0.1 ? new UnitText(String.valueOf(Math.round(meters * FEET_PER_METER)), context.getString(R.string.IDS_FT))
                : new UnitText(one.format(miles), context.getString(R.string.IDS_MI));
    }

    /** A distance in meters as text in the user's units ("0.4 mi", "250 m"). */
    public static String formatDistance(Context context, double meters) {
        return distanceParts(context, meters).toString();
    }

    public static String formatDistanceString(Context context, double meters) {
        return formatDistance(context, meters);
    }

    public static String formatWithUnit(Context context, double meters) {
        return formatDistance(context, meters);
    }

    /** A duration in seconds as "1 hr 5 min". */
    public static String formatTime(Context context, long seconds) {
        return TimeText.of(context, seconds).toString();
    }

    public static String formatDuration(Context context, long seconds) {
        return formatTime(context, seconds);
    }

    /** A speed in meters per second with the given decimals ("35 mph", "56 km/h"). */
    public static String formatSpeed(Context context, double metersPerSecond, int decimals) {
        return speedParts(context, metersPerSecond, decimals, metric(context)).toString();
    }

    public static String formatSpeed(Context context, double metersPerSecond) {
        return formatSpeed(context, metersPerSecond, 0);
    }

    /** A speed in the unit type of the trip (1: metric, else miles). */
    public static FormattedSpeed formatSpeed(Context context, double metersPerSecond, int decimals, int unitType) {
        return new FormattedSpeed(speedParts(context, metersPerSecond, decimals, unitType == 1));
    }

    private static UnitText speedParts(Context context, double metersPerSecond, int decimals, boolean metric) {
        double value = metric ? metersPerSecond * 3.6 : metersPerSecond * 3600 / METERS_PER_MILE;
        StringBuilder pattern = new StringBuilder("0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new UnitText(new DecimalFormat(pattern.toString()).format(value),
                context.getString(metric ? R.string.IDS_KMH : R.string.IDS_MPH));
    }

    /** The heading as a compass point ("NE"); none below walking speed unless asked. */
    public static String formatHeading(Context context, double heading, double speed, int unitType, boolean always) {
        if (!always && speed < 0.5) {
            return "";
        }
        String[] points = context.getResources().getStringArray(R.array.atlas_compass_points);
        int index = (int) Math.round(((heading % 360) + 360) % 360 / (360.0 / points.length)) % points.length;
        return points[index];
    }

    public static String formatHeading(Context context, double heading, double speed, boolean metric, boolean always) {
        return formatHeading(context, heading, speed, metric ? 1 : 0, always);
    }

    /** An altitude in meters, in feet or meters as the settings say. */
    public static String formatAltitude(Context context, double meters) {
        return metric(context) ? Math.round(meters) + " " + context.getString(R.string.IDS_M)
                : Math.round(meters * FEET_PER_METER) + " " + context.getString(R.string.IDS_FT);
    }

    /** A latitude or longitude in degrees with its hemisphere ("47.10000 N"). */
    public static String formatCoordinate(Context context, double degrees, boolean latitude) {
        String hemisphere = latitude ? (degrees >= 0 ? "N" : "S") : (degrees >= 0 ? "E" : "W");
        return new DecimalFormat("0.00000").format(Math.abs(degrees)) + " " + hemisphere;
    }

    public static String formatPrice(double price) {
        return new DecimalFormat("0.00").format(price);
    }

    public static String formatTemperature(float value, Context context, String none) {
        return formatTemperatureValue(value, context, none) + (Float.isNaN(value) ? "" : "\u00b0");
    }

    /** A temperature in Fahrenheit, in the user's unit; the text for none when there is no value. */
    public static String formatTemperatureValue(float fahrenheit, Context context, String none) {
        if (Float.isNaN(fahrenheit)) {
            return none;
        }
        return String.valueOf(Math.round(metric(context) ? (fahrenheit - 32) * 5 / 9 : fahrenheit));
    }

    public static int dipToPixels(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPixel(Context context, int dip) {
        return dipToPixels(context, dip);
    }

    public static float getScreenDensity() {
        return AppContext.getInstance().getContext().getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(Context context, int dip) {
        return dipToPixels(context, dip);
    }

    public static int dpToPx(Context context, int dip) {
        return dipToPixels(context, dip);
    }

    // ---- dates

    public static String formatDate(long time) {
        return DateFormat.format("MM/dd/yyyy", time).toString();
    }

    public static String formatDate(Calendar calendar) {
        return formatDate(calendar.getTimeInMillis());
    }

    /** The date (style 10: date and time, 12: time only, else date only). */
    public static String formatDate(long time, int style) {
        String pattern = style == 12 ? "h:mm a" : style == 10 ? "MM/dd/yyyy h:mm a" : "MM/dd/yyyy";
        return DateFormat.format(pattern, time).toString();
    }

    public static String formatDate(Date date, int style) {
        return formatDate(date.getTime(), style);
    }

    public static String formatTime(long time, int style) {
        return formatDate(time, style);
    }

    public static String formatShowTime(long time) {
        return formatDate(time, 12);
    }

    /** A time given in UTC in the device's zone. */
    public static long toLocalTime(long utc, int zoneOffsetMinutes) {
        return utc + TimeZone.getDefault().getOffset(utc) - zoneOffsetMinutes * 60000L;
    }

    // ---- text

    public static String formatString(Context context, int resId, Object[] args) {
        return String.format(context.getString(resId), args);
    }

    public static String getFormattedString(Context context, int resId, String[] args) {
        return formatString(context, resId, args);
    }

    public static String stripChar(String text, char c) {
        return text == null ? "" : text.replace(String.valueOf(c), "");
    }

    public static String normalizeNumber(String number) {
        return PhoneNumberUtils.stripSeparators(number == null ? "" : number);
    }

    public static boolean isPhoneNumber(String text) {
        return text != null && normalizeNumber(text).matches("\\+?[0-9]{7,15}");
    }

    public static boolean isValidPhoneNumber(String text) {
        return isPhoneNumber(text);
    }

    public static boolean isEmailAddress(String text) {
        return text != null && text.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    public static boolean isValidEmail(String text) {
        return isEmailAddress(text);
    }

    public static String formatPhoneNumber(String number) {
        return PhoneNumberUtils.formatNumber(normalizeNumber(number), Locale.getDefault().getCountry());
    }

    public static String formatPhoneNumber(PhoneNumber phone) {
        return phone == null ? "" : formatPhoneNumber(phone.getAreaCode() + phone.getNumber());
    }

    public static String formatPhone(PhoneNumber phone) {
        return formatPhoneNumber(phone);
    }

    /** The number with its extension when asked ("555-0100 x12"). */
    public static String formatPhoneNumberText(PhoneNumber phone, boolean withExtension) {
        String text = formatPhoneNumber(phone);
        if (withExtension && phone != null && phone.getExtension() != null && phone.getExtension().length() > 0) {
            text = text + " x" + phone.getExtension();
        }
        return text;
    }

    public static int ratingToStars(int rating) {
        return Math.max(0, Math.min(5, (rating + 1) / 2));
    }

    public static float parseRating(String rating) {
        try {
            return Float.parseFloat(rating);
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** The fileset name of a custom category: its name in lower case, without spaces. */
    public static String toFilesetName(String name) {
        return "cpoi_" + name.trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
    }

    public static String getCategoryFilesetId(String category) {
        return toFilesetName(category);
    }

    /** The label of a contact address type (1 home, 2 work, else other), a string resource. */
    public static int getAddressTypeLabel(int type) {
        return type == 1 ? R.string.IDS_HOME : type == 2 ? R.string.IDS_WORK : R.string.IDS_OTHER;
    }

    // ---- addresses and places

    private static void append(StringBuilder text, String part, String separator) {
        if (part != null && part.trim().length() > 0) {
            if (text.length() > 0) {
                text.append(separator);
            }
            text.append(part.trim());
        }
    }

    /** The street line: the address with the street, or the two streets of an intersection. */
    public static String formatStreetAddress(Location location) {
        if (location == null) {
            return "";
        }
        if (location.getType() == NavLocation.AIRPORT) {
            return location.getAirport();
        }
        StringBuilder text = new StringBuilder();
        append(text, location.getAddress(), "");
        append(text, location.getStreet(), " ");
        append(text, location.getCrossStreet(), " & ");
        if (text.length() == 0) {
            append(text, location.getFreeform(), "");
        }
        return text.toString();
    }

    public static String getStreetName(Location location) {
        return location == null ? "" : location.getStreet();
    }

    /** City, state and postal code. */
    public static String formatArea(Location location) {
        StringBuilder text = new StringBuilder();
        append(text, location.getCity(), "");
        append(text, location.getState(), ", ");
        append(text, location.getPostalCode(), " ");
        return text.toString();
    }

    /** Street and area on one line; a location with neither shows its coordinates. */
    public static String formatAddress(Location location) {
        return formatAddress(location, false);
    }

    public static String formatAddress(Location location, boolean withCountry) {
        if (location == null) {
            return "";
        }
        StringBuilder text = new StringBuilder(formatStreetAddress(location));
        append(text, formatArea(location), ", ");
        if (withCountry) {
            append(text, location.getCountry(), ", ");
        }
        if (text.length() == 0 && location.getLatitude() != -999) {
            text.append(new DecimalFormat("0.00000").format(location.getLatitude())).append(", ")
                    .append(new DecimalFormat("0.00000").format(location.getLongitude()));
        }
        return text.toString();
    }

    public static String formatFullAddress(Location location, boolean withCountry) {
        return formatAddress(location, withCountry);
    }

    public static String formatLocation(Location location) {
        return formatAddress(location, false);
    }

    public static String formatLocation(Location location, boolean withCountry) {
        return formatAddress(location, withCountry);
    }

    public static String getLocationText(Location location, boolean withCountry) {
        return formatAddress(location, withCountry);
    }

    /** The street line and the area line of a location. */
    public static String[] splitFreeform(Location location) {
        return new String[] { formatStreetAddress(location), formatArea(location) };
    }

    /** The place's name, else its address. */
    public static String formatPlaceName(Place place) {
        if (place == null) {
            return "";
        }
        return place.getName().trim().length() > 0 ? place.getName() : formatAddress(place.getLocation());
    }

    public static String getPlaceName(Place place) {
        return formatPlaceName(place);
    }

    /** Name and address ("Cafe - 1 Main St, Cedar Harbor"). */
    public static String formatPlace(Place place) {
        String address = formatAddress(place.getLocation());
        return place.getName().trim().length() == 0 ? address
                : address.length() == 0 ? place.getName() : place.getName() + " - " + address;
    }

    public static String getTitle(CurrentLocation location) {
        return formatPlaceName(location);
    }

    public static String getDisplayName(CurrentLocation location) {
        return formatPlaceName(location);
    }

    public static String describeLocation(CurrentLocation location) {
        return location == null ? "" : formatPlace(location);
    }

    /** The names of the place's categories, one after another. */
    public static String formatCategories(Context context, Place place) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < place.getCategoryCount(); i++) {
            Category category = place.getCategory(i);
            append(text, category.getName(), ", ");
        }
        return text.toString();
    }

    public static String getCategoryText(Context context, Place place) {
        return formatCategories(context, place);
    }

    /** The category given, else the place's own categories. */
    public static String formatCategoryLabel(Context context, Place place, String category) {
        return category != null && category.length() > 0 ? category : formatCategories(context, place);
    }

    // ---- kept places

    private static PlaceStore favorites() {
        return AppContext.getInstance().getDataManager().getFavorites();
    }

    public static CurrentLocation getHomeLocation(Context context) {
        return AppContext.getInstance(context).getDataManager().getHomeWorkFavorites().getByType(1);
    }

    public static CurrentLocation getWorkLocation(Context context) {
        return AppContext.getInstance(context).getDataManager().getHomeWorkFavorites().getByType(2);
    }

    public static CurrentLocation getHomePlace(Context context) {
        return getHomeLocation(context);
    }

    public static CurrentLocation getWorkPlace(Context context) {
        return getWorkLocation(context);
    }

    /** The device position as a place named "Current location" (null without a fix). */
    public static CurrentLocation getNormalLocation(Context context) {
        Location fix = AppContext.getInstance(context).getLocationService().getLocation();
        if (fix == null) {
            return null;
        }
        fix.setMyGPS();
        android.location.Location last = AppContext.getInstance(context).getLocationService().getLastLocation();
        fix.setLatLon(last.getLatitude(), last.getLongitude());
        CurrentLocation current = new CurrentLocation();
        current.setName(context.getString(R.string.IDS_CURRENT_LOCATION));
        current.setLocation(fix);
        return current;
    }

    public static CurrentLocation getTrackingLocation(Context context) {
        return getNormalLocation(context);
    }

    /** The current location (model 1: while tracking). */
    public static CurrentLocation getCurrentLocation(int model, Context context) {
        return model == 1 ? getTrackingLocation(context) : getNormalLocation(context);
    }

    /** Fills a current-location place with the latest fix before it is sent or shown. */
    public static void prepareCurrentLocation(Context context, CurrentLocation place) {
        CurrentLocation current = getNormalLocation(context);
        if (current != null && place.getLocation().getType() == NavLocation.MY_GPS) {
            place.setLocation(current.getLocation());
        }
    }

    /** The place chosen as route start (0) or end (1), or null. */
    public static CurrentLocation getRouteStop(int index, Context context) {
        WizardSlot slot = index == 0 ? AppGlobals.routeStartSlot : AppGlobals.routeEndSlot;
        return slot == null || slot.getPlace() == null ? null : new CurrentLocation(slot.getPlace());
    }

    /** Keeps the place among the recents (a place there already is moved to the top). */
    public static void addRecentPlace(Context context, Place place) {
        PlaceStore recents = AppContext.getInstance(context).getDataManager().getRecents();
        CurrentLocation recent = new CurrentLocation(place);
        recent.setClientModTime(System.currentTimeMillis());
        int id = recents.findStoreId(place.getName(), place.getLocation());
        if (id != -1) {
            recents.update(recent, id);
        } else {
            recents.add(recent);
        }
    }

    public static void saveCurrentLocation(Context context, CurrentLocation place) {
        prepareCurrentLocation(context, place);
        addRecentPlace(context, place);
    }

    public static void setLastFavorite(CurrentLocation favorite) {
        lastFavorite = favorite;
    }

    public static CurrentLocation getLastFavorite() {
        return lastFavorite;
    }

    // ---- history

    private static HistoryStore history(Context context) {
        return AppContext.getInstance(context).getDataManager().getHistory();
    }

    /** Keeps the text in the history of its kind; returns 1, or -1 for empty text. */
    public static long saveHistoryEntry(Context context, int kind, String text) {
        if (text == null || text.trim().length() == 0) {
            return -1L;
        }
        history(context).add(kind, text.trim());
        return 1L;
    }

    public static long saveRecentSearch(Context context, int kind, String text) {
        return saveHistoryEntry(context, kind, text);
    }

    public static long addRecentSearch(Context context, int kind, String text) {
        return saveHistoryEntry(context, kind, text);
    }

    public static long saveAutoCompleteEntry(Context context, int kind, String text) {
        return saveHistoryEntry(context, kind, text);
    }

    /** A business search: the name is kept as a suggestion and in the business history. */
    public static long saveRecentSearch(Context context, String category, String name) {
        AppContext.getInstance(context).getDataManager().getSuggestionStore().add(name);
        return saveHistoryEntry(context, 5, name);
    }

    /** Forgets the kept places, the history and the settings. */
    public static void clearAllData(Context context) {
        AppContext app = AppContext.getInstance(context);
        app.getDataManager().getFavorites().deleteAll();
        app.getDataManager().getRecents().deleteAll();
        app.getDataManager().getHistory().clearAddressHistory();
        app.getDataManager().getHistory().clearSearchHistory();
        app.getCityInfoCache().clear();
    }

    public static void restoreDefaultSettings(Context context) {
        android.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply();
    }

    /** Tells the open lists that kept data of this kind changed: their cached results are dropped. */
    public static void notifyDataChanged(byte kind) {
        AppContext.getInstance().getCityInfoCache().clear(kind);
    }

    public static void notifyFavoritesUpdated(Context context) {
        notifyDataChanged((byte) 6);
    }

    // ---- contacts

    public static Cursor queryContacts(Context context) {
        return context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                PHONE_PROJECTION, null, null, null);
    }

    // ---- device and screens

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /** Every device with a screen of at least 320 dp runs the app. */
    public static boolean isSupportedDevice(String model) {
        Context context = AppContext.getInstance().getContext();
        return model != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 320;
    }

    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenResolution(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /** 1 on a large screen (two panes), else 0. */
    public static int getLayoutMode(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? 1 : 0;
    }

    /** Whether the search opens on finding a place (the home page setting "find"). */
    public static boolean isFindAPlaceMode(Context context) {
        return "find".equals(AppSettings.getInstance(context).getMainViewStyle());
    }

    public static boolean isBingEnabled(Context context) {
        return false;
    }

    public static boolean isBingSearchEnabled(Context context) {
        return false;
    }

    /** Whether the route is being calculated again (the navigation sets it while it waits). */
    public static boolean isRecalculationPending() {
        return AppContext.getInstance().getAppState().isRecalculating();
    }

    public static boolean isBingAvailable(Context context) {
        return false;
    }

    public static boolean isAdsEnabled(Context context) {
        return AppContext.getInstance(context).getFeatureManager().isEnabled("ADCP");
    }

    public static boolean isMasterClearBlocked() {
        return !AppContext.getInstance().getFeatureManager().isEnabled("MCL");
    }

    /** The screen's window takes the display settings (brightness). */
    public static void applyWindowSettings(Activity activity) {
        AppContext.getInstance(activity).getDisplaySettings().applyTo(activity.getWindow());
    }

    public static void applyScreenSettings(Context context) {
        if (context instanceof Activity) {
            applyWindowSettings((Activity) context);
        }
    }

    public static void applySettings(Context context) {
        applyScreenSettings(context);
    }

    public static void applyTheme(Context context) {
        applyScreenSettings(context);
    }

    public static void initActivity(Context context) {
        applyScreenSettings(context);
    }

    public static void initWindow(Context context) {
        applyScreenSettings(context);
    }

    public static void prepareActivity(Context context) {
        applyScreenSettings(context);
    }

    public static void setupActivity(Context context) {
        applyScreenSettings(context);
    }

    public static void setupWindow(Context context) {
        applyScreenSettings(context);
    }

    /** Also keeps the screen on when asked (navigation screens). */
    public static void setupWindow(Context context, boolean keepScreenOn) {
        setupWindow(context);
        if (keepScreenOn && context instanceof Activity) {
            ((Activity) context).getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showMessage(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showText(Context context, String text) {
        showMessage(context, text);
    }

    /** Opens the map screen on the place (the map shows its pin and name). */
    public static void showLocation(CurrentLocation place) {
        Context context = AppContext.getInstance().getContext();
        Intent map = new Intent().setClassName(context, "com.jalnetec.app.atlasbook.map.TileMapFeatureActivity");
        map.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        map.putExtra("lat", place.getLocation().getLatitude());
        map.putExtra("lon", place.getLocation().getLongitude());
        map.putExtra("name", formatPlaceName(place));
        context.startActivity(map);
    }

    /**
     * Starts a trip to the destination (from the start, or the current location when none): the
     * places go to the route slots and the navigation screen opens in the mode given.
     */
    public static void launchTrip(Context context, Place start, Place destination, byte mode) {
        com.jalnetec.app.atlasbook.commonui.WizardController.getInstance(context, (byte) 3).setPlace(start);
        com.jalnetec.app.atlasbook.commonui.WizardController.getInstance(context, (byte) 4).setPlace(destination);
        Intent trip = new Intent().setClassName(context, "com.jalnetec.app.atlasbook.navigation.NavigationMainActivity");
        if (!(context instanceof Activity)) {
            trip.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        trip.putExtra("mode", mode);
        context.startActivity(trip);
    }

    // POI events of the older search screens (b-search): event 50006 carries what was done with a
    // POI (2 its detail shown, 5 it was called, 11 it was listed, 12 it was picked), the POI and
    // where (list, detail).

    private static void postPoiEvent(byte action, Object poi, String where) {
        AppContext.getInstance().postEvent(50006, new Object[] { Byte.valueOf(action), poi, where }, null);
    }

    /** A POI with enhanced content carries what its provider wants to hear of. */
    public static boolean isTrackable(POI poi) {
        return poi != null && poi.getEnhancedData() != null;
    }

    public static boolean isSponsoredPoi(POI poi) {
        return isTrackable(poi) && poi.getEnhancedData().isPremiumPOI();
    }

    public static void trackPoiView(POI poi, String where) {
        postPoiEvent((byte) 11, poi, where);
    }

    public static void trackPoi(POI poi, String where) {
        postPoiEvent((byte) 12, poi, where);
    }

    public static void recordSelection(EventPOI poi, String where) {
        postPoiEvent((byte) 12, poi, where);
    }

    public static void logPoiDetail(POI poi, String where) {
        postPoiEvent((byte) 2, poi, where);
    }

    public static void logFuelPoiDetail(FuelPOI poi, String where) {
        postPoiEvent((byte) 2, poi, where);
    }

    public static void logEventPoiDetail(EventPOI poi, String where) {
        postPoiEvent((byte) 2, poi, where);
    }

    public static void logPoiEvent(byte action, POI poi) {
        postPoiEvent(action, poi, "detail");
    }

    public static void logEvent(byte action) {
        postPoiEvent(action, null, "detail");
    }

    /**
     * Gives a place found without a name (an airport or a geocoded address, b-search) its address
     * as name, so that lists and the detail have something to show.
     */
    public static void resolvePlaceAddress(Context context, Place place) throws LocationLookupException {
        if (place == null || place.getLocation() == null) {
            throw new LocationLookupException("no location");
        }
        if (place.getName() == null || place.getName().trim().length() == 0) {
            place.setName(formatAddress(place.getLocation()));
        }
    }

    /** A weather report's visibility (metres, b-search) in the user's distance units. */
    public static String formatVisibility(Context context, long meters) {
        return formatDistance(context, meters);
    }

    /** A weather report's precipitation, to two decimals (b-search). */
    public static String formatPrecipitation(Context context, float amount) {
        return new DecimalFormat("0.##").format(amount);
    }

    /** The symbol of a currency code (USD gives $), the code itself when the device has none. */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            return java.util.Currency.getInstance(currencyCode).getSymbol();
        } catch (RuntimeException e) {
            return currencyCode == null ? "" : currencyCode;
        }
    }

    /**
     * An arrow pointing from the search origin to the place (b-search), for the detail's distance
     * line: drawn as a small triangle turned by the bearing, north up.
     */
    public static android.graphics.Bitmap getDirectionArrow(Location to, Location from) {
        float[] result = new float[2];
        android.location.Location.distanceBetween(from.getLatitude(), from.getLongitude(), to.getLatitude(),
                to.getLongitude(), result);
        int size = 32;
        android.graphics.Bitmap arrow = android.graphics.Bitmap.createBitmap(size, size,
                android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(arrow);
        canvas.rotate(result[1], size / 2f, size / 2f);
        android.graphics.Path path = new android.graphics.Path();
        path.moveTo(size / 2f, 2);
        path.lineTo(size - 6, size - 4);
        path.lineTo(size / 2f, size - 10);
        path.lineTo(6, size - 4);
        path.close();
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF1565C0);
        canvas.drawPath(path, paint);
        return arrow;
    }

    /** A platform fix as the older map's GPS position (time in ms, heading, speed m/s, accuracy m). */
    public static com.jalnetec.pal.gps.GPSPosition toMapLocation(android.location.Location location) {
        com.jalnetec.pal.gps.GPSPosition position = new com.jalnetec.pal.gps.GPSPosition();
        position.setLatitude(location.getLatitude());
        position.setLongitude(location.getLongitude());
        position.setHeading(location.getBearing());
        position.setHorizontalVelocity(location.getSpeed());
        position.setAltitude(location.getAltitude());
        position.setAccuracy((int) location.getAccuracy());
        position.setGpsTime(location.getTime());
        position.setValid(true);
        return position;
    }

    /** Whether place results credit their search provider (the setting "search_provider_logo"). */
    public static boolean isFeatureEnabled(Context context) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("search_provider_logo", false);
    }
}
