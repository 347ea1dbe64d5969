/*
 * Reads and writes the app's settings in the default SharedPreferences, through one shared
 * instance tied to the application context. Getters read a key with a default, and setters apply
 * each edit asynchronously. Several getters read the same key, so a write made through one setter
 * shows through all of them. Flag lists are stored as strings of '0'/'1' characters and string
 * lists as line-break-joined text. Route options move between those flags, packed int masks and
 * RouteOptions objects, and can also be turned into display text and icons.
 */
package com.jalnetec.app.atlasbook.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.util.ArrayUtils;
import com.vznavigator.Tablet.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The older screens' settings, kept in the app's own default preferences (the same file the app's
 * settings screens write).
 */
public class AppSettings {

    /**
     * The shared instance, replaced whenever a caller's application context differs from the one
     * it holds.
     */
    private static AppSettings instance;

    /**
     * The application context when one is available, so the instance never keeps an activity
     * alive; it is used for preferences and resources.
     */
    private final Context context;

    private AppSettings(Context context) {
        this.context = context;
    }

    /**
     * When getApplicationContext returns null, the given context itself is compared and kept.
     * Synchronization keeps two threads from each building and storing their own instance.
     */
    public static synchronized AppSettings getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != (application != null ? application : context)) {
            instance = new AppSettings(application != null ? application : context);
        }
        return instance;
    }

    public static AppSettings get(Context context) {
        return getInstance(context);
    }

    /**
     * Looked up on each call rather than cached; every read and write below goes through it.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    private int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    private boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /** A list of flags kept as "1"/"0" characters; missing flags are off. */
    private boolean[] getFlags(String key, int count) {
        // The array is as long as the larger of count and the saved text. For example, count 5
        // with "101" gives [true, false, true, false, false], and count 3 with "10110" gives all
        // five saved flags.
        String saved = prefs().getString(key, "");
        boolean[] flags = new boolean[Math.max(count, saved.length())];
        for (int i = 0; i < saved.length(); i++) {
            flags[i] = saved.charAt(i) == '1';
        }
        return flags;
    }

    private void putFlags(String key, boolean[] flags) {
        StringBuilder saved = new StringBuilder();
        // A null array writes an empty string, which reads back as count flags, all off.
        for (int i = 0; flags != null && i < flags.length; i++) {
            saved.append(flags[i] ? '1' : '0');
        }
        prefs().edit().putString(key, saved.toString()).apply();
    }

    /** A list of strings kept joined with a line break; null when none was saved. */
    private String[] getList(String key) {
        String saved = prefs().getString(key, null);
        // The -1 limit keeps trailing empty entries, so "a\n" reads as ["a", ""]. An empty saved
        // string reads as null, so saving an empty array or a single empty string also reads back
        // as null.
        return saved == null || saved.length() == 0 ? null : saved.split("\n", -1);
    }

    private void putList(String key, String[] values) {
        StringBuilder saved = new StringBuilder();
        // Values must not contain a line break, or they read back split into several entries.
        for (int i = 0; values != null && i < values.length; i++) {
            if (i > 0) {
                saved.append('\n');
            }
            saved.append(values[i]);
        }
        prefs().edit().putString(key, saved.toString()).apply();
    }

    /** How a route is shown before the trip starts: 1 its start, otherwise the whole route. */
    public int getRouteDisplayOption() {
        return getInt("route_display_option", 0);
    }

    /** The audio stream the navigation voice plays on (AudioManager.STREAM_MUSIC until set). */
    public int getAudioStreamType() {
        return getInt("audio_stream_type", android.media.AudioManager.STREAM_MUSIC);
    }

    /**
     * getCountryCode, getCountry and getDefaultCountry all read country_code, which both
     * setCountry and setHomeCountry write.
     */
    public String getCountryCode() {
        return getString("country_code", "US");
    }

    public String getCountry() {
        return getString("country_code", "US");
    }

    public String getDefaultCountry() {
        return getString("country_code", "US");
    }

    public String getDefaultRegion() {
        return getString("default_region", "US");
    }

    public String getAppVersion() {
        return getString("app_version", "");
    }

    public String getLastState() {
        return getString("last_state", "");
    }

    public String getLanguage() {
        return getString("language", Locale.getDefault().getLanguage());
    }

    public String getLicenseKey() {
        return getString("license_key", "");
    }

    /**
     * getMainViewStyle, getHomePage, getHomeScreen and getStartScreen all read main_view_style.
     */
    public String getMainViewStyle() {
        return getString("main_view_style", "menu");
    }

    public String getHomePage() {
        return getString("main_view_style", "menu");
    }

    public String getHomeScreen() {
        return getString("main_view_style", "menu");
    }

    public String getStartScreen() {
        return getString("main_view_style", "menu");
    }

    public String getGpsMode() {
        return getString("gps_mode", "real");
    }

    public String getPrivacyType() {
        return getString("privacy_type", "0");
    }

    public String getRoamingPromptOption() {
        return getString("roaming_prompt", "0");
    }

    public String getServerName() {
        return getString("server_name", "");
    }

    public String getShareTrafficType() {
        return getString("share_traffic_type", "0");
    }

    public int getBrightnessMode() {
        return getInt("brightness_mode", 0);
    }

    public int getDayBrightness() {
        return getInt("day_brightness", 80);
    }

    /**
     * getNightBrightness and getNightModeBrightness share night_brightness, which both
     * setNightBrightness and setNightModeBrightness write.
     */
    public int getNightBrightness() {
        return getInt("night_brightness", 40);
    }

    public int getNightBrightnessThreshold() {
        return getInt("night_brightness_threshold", 30);
    }

    public int getNightModeBrightness() {
        return getInt("night_brightness", 40);
    }

    public int getNightModeSwitch() {
        return getInt("night_mode_switch", 0);
    }

    public int getEcmNotificationCount() {
        return getInt("ecm_notification_count", 0);
    }

    public int getRouteType() {
        return getInt("route_type", 0);
    }

    public int getTrafficMode() {
        return getInt("traffic_mode", 0);
    }

    /**
     * getVehicleMode, getTravelMode and getNavMode all read vehicle_mode, which saveRouteOptions
     * writes.
     */
    public int getVehicleMode() {
        return getInt("vehicle_mode", 0);
    }

    public int getTravelMode() {
        return getInt("vehicle_mode", 0);
    }

    public int getNavMode() {
        return getInt("vehicle_mode", 0);
    }

    public int getGlobalRouteType() {
        return getInt("global_route_type", 0);
    }

    public int getGlobalTrafficMode() {
        return getInt("global_traffic_mode", 0);
    }

    public int getGlobalTravelMode() {
        return getInt("global_vehicle_mode", 0);
    }

    public int getMaxTrafficZoom() {
        return getInt("max_traffic_zoom", 18);
    }

    public int getMinTrafficZoom() {
        return getInt("min_traffic_zoom", 8);
    }

    public boolean isCameraChecked() {
        return getBoolean("camera", false);
    }

    /**
     * isCameraChecked and isCameraEnabled both read the per-trip camera key; the global copy is
     * separate.
     */
    public boolean isCameraEnabled() {
        return getBoolean("camera", false);
    }

    public boolean isGlobalCameraEnabled() {
        return getBoolean("global_camera", false);
    }

    public boolean isMetric() {
        return getBoolean("metric", false);
    }

    public boolean isNoBackgroundDownloading() {
        return getBoolean("no_background_downloading", false);
    }

    public boolean isQaLogEnabled() {
        return getBoolean("qa_log", false);
    }

    public boolean isShareWifiEnabled() {
        return getBoolean("share_wifi", false);
    }

    public boolean isStartupDone() {
        return getBoolean("startup_done", false);
    }

    public boolean hasAcceptedSccp() {
        return getBoolean("accepted_sccp", false);
    }

    public boolean isContentCheckEnabled() {
        return getBoolean("content_check", true);
    }

    public boolean isFttComplete() {
        return getBoolean("ftt_complete", false);
    }

    /**
     * getAvoidItems and getAvoidChecked read the same 5 flags, and getShowItems and getShowChecked
     * the same 3. Each call returns a new array, so changing it has no effect until it is passed
     * to a setter.
     */
    public boolean[] getAvoidItems() {
        return getFlags("avoid_items", 5);
    }

    public boolean[] getShowItems() {
        return getFlags("show_items", 3);
    }

    public boolean[] getGlobalAvoidItems() {
        return getFlags("global_avoid_items", 5);
    }

    public boolean[] getGlobalShowItems() {
        return getFlags("global_show_items", 3);
    }

    public boolean[] getAvoidChecked() {
        return getFlags("avoid_items", 5);
    }

    public boolean[] getShowChecked() {
        return getFlags("show_items", 3);
    }

    public boolean[] getCityNotificationFlags() {
        return getFlags("city_notification_flags", 3);
    }

    public String[] getCarouselItems() {
        return getList("carousel_items");
    }

    public String[] getSelectedCategories() {
        return getList("selected_categories");
    }

    public String[] getPurchaseInfo() {
        return getList("purchase_info");
    }

    /**
     * Each setter commits its own edit with apply, which updates the in-memory values at once and
     * writes to disk later.
     */
    public void setAppVersion(String value) {
        prefs().edit().putString("app_version", value).apply();
    }

    public void setCountry(String value) {
        prefs().edit().putString("country_code", value).apply();
    }

    public void setHomeCountry(String value) {
        prefs().edit().putString("country_code", value).apply();
    }

    public void setLicenseKey(String value) {
        prefs().edit().putString("license_key", value).apply();
    }

    public void setDeviceSupported(boolean value) {
        prefs().edit().putBoolean("device_supported", value).apply();
    }

    public void setExpiryCheckTime(long value) {
        prefs().edit().putLong("expiry_check_time", value).apply();
    }

    public void setResultViewActive(boolean value) {
        prefs().edit().putBoolean("result_view_active", value).apply();
    }

    public void setSameMajorVersion(boolean value) {
        prefs().edit().putBoolean("same_major_version", value).apply();
    }

    public void setUpgradeChecked(boolean value) {
        prefs().edit().putBoolean("upgrade_checked", value).apply();
    }

    public void setDayBrightness(int value) {
        prefs().edit().putInt("day_brightness", value).apply();
    }

    public void setNightBrightness(int value) {
        prefs().edit().putInt("night_brightness", value).apply();
    }

    public void setNightBrightnessThreshold(int value) {
        prefs().edit().putInt("night_brightness_threshold", value).apply();
    }

    public void setNightModeSwitch(int value) {
        prefs().edit().putInt("night_mode_switch", value).apply();
    }

    public void setInboxFull(boolean value) {
        prefs().edit().putBoolean("inbox_full", value).apply();
    }

    public void setNotificationPending(boolean value) {
        prefs().edit().putBoolean("notification_pending", value).apply();
    }

    /** The country chooser at start is not shown again. */
    public void setCountryChooserHidden(boolean hidden) {
        prefs().edit().putBoolean("country_chooser_hidden", hidden).apply();
    }

    /** Whether the server settings are kept over an upgrade. */
    public void setKeepServerPreferences(boolean keep) {
        prefs().edit().putBoolean("keep_server_preferences", keep).apply();
    }

    public void setCarouselItems(String[] items) {
        putList("carousel_items", items);
    }

    public void setSelectedCategories(String[] codes) {
        putList("selected_categories", codes);
    }

    /** The codes joined by ';' (as "A;B;"). */
    public void setSelectedCategories(String codes) {
        // String.split drops trailing empty strings, so "A;B;" gives ["A", "B"] before the parts
        // go through ArrayUtils.trimElements. A null argument throws.
        setSelectedCategories(ArrayUtils.trimElements(codes.split(";")));
    }

    public void setAvoidItems(boolean[] items) {
        putFlags("avoid_items", items);
    }

    public void setShowItems(boolean[] items) {
        putFlags("show_items", items);
    }

    /** The purchase texts and links, kept as pairs: text, then link (empty for none). */
    public int getPurchaseInfoCount() {
        String[] info = getPurchaseInfo();
        // Integer division drops an unpaired last entry. For example, 5 saved strings count as 2
        // pairs.
        return info == null ? 0 : info.length / 2;
    }

    /** Drops a downloaded custom category from the carousel and the selected categories. */
    public void removeCustomCategory(String name) {
        // Both lists are rewritten even when the name is in neither. A list that was never saved
        // stays unsaved, because null is written as an empty string.
        putList("carousel_items", without(getCarouselItems(), name));
        putList("selected_categories", without(getSelectedCategories(), name));
    }

    /**
     * Removes every entry equal to name and keeps the rest in order. It returns null for a null
     * list.
     */
    private static String[] without(String[] values, String name) {
        if (values == null) {
            return null;
        }
        java.util.List kept = new java.util.ArrayList();
        for (int i = 0; i < values.length; i++) {
            if (!values[i].equals(name)) {
                kept.add(values[i]);
            }
        }
        return (String[]) kept.toArray(new String[kept.size()]);
    }

    public void markFttComplete() {
        prefs().edit().putBoolean("ftt_complete", true).apply();
    }

    /** The ids of the cities whose content is saved on the device. */
    public Set getSavedCityIds() {
        String[] ids = getList("saved_city_ids");
        // Returns a new modifiable set on each call; changes take effect only through
        // setSavedCityIds.
        return ids == null ? new HashSet() : new HashSet(Arrays.asList(ids));
    }

    public void setSavedCityIds(Set ids) {
        // The ids are stored in the set's iteration order. A null set throws.
        putList("saved_city_ids", (String[]) ids.toArray(new String[ids.size()]));
    }

    /** The custom categories downloaded (their names); none is an empty list. */
    public String[] getCustomCategories() {
        String[] names = getList("custom_categories");
        // getCustomCategories, getQueuedAddresses and getRecentRecipients return an empty array
        // instead of null when nothing is saved.
        return names == null ? new String[0] : names;
    }

    /** The addresses waiting to be looked up, oldest first. */
    public String[] getQueuedAddresses() {
        String[] addresses = getList("queued_addresses");
        return addresses == null ? new String[0] : addresses;
    }

    /** The numbers messages were last sent to, newest first. */
    public String[] getRecentRecipients() {
        String[] phones = getList("recent_recipients");
        return phones == null ? new String[0] : phones;
    }

    public int getSelectedRecipientIndex() {
        return getInt("selected_recipient_index", 0);
    }

    /** Puts a number messages went to first among the recent recipients, once (b-search: the share request). */
    public void addRecentRecipient(String phone) {
        // Removes the number's first earlier occurrence before inserting it at the front, so it is
        // never listed twice. For example, [b, a, c] plus a gives [a, b, c]. The list has no size
        // limit.
        java.util.List<String> phones = new java.util.ArrayList<String>(Arrays.asList(getRecentRecipients()));
        phones.remove(phone);
        phones.add(0, phone);
        putList("recent_recipients", phones.toArray(new String[phones.size()]));
    }

    /** The name of a city kept with its content (the id when no name was kept). */
    public String getCityName(String cityId) {
        // The key is built per city, so city "42" is stored under "city_name_42".
        return getString("city_name_" + cityId, cityId);
    }

    /** How full the inbox is, in percent of its room (counts kept by setInboxCounts). */
    public double getInboxLevel() {
        int room = getInt("inbox_room", 0);
        // Multiplying by 100.0d first makes the division floating point. For example, count 30
        // with room 120 gives 25.0. A room of zero or less gives 0 instead of dividing by it.
        return room <= 0 ? 0 : 100.0d * getInt("inbox_count", 0) / room;
    }

    public void setInboxCounts(int count, int room) {
        prefs().edit().putInt("inbox_count", count).putInt("inbox_room", room).apply();
    }

    public void setMessageCounts(int inbox, int sent) {
        prefs().edit().putInt("message_inbox_count", inbox).putInt("message_sent_count", sent).apply();
    }

    public void setNotificationCount(int messages, int places) {
        prefs().edit().putInt("notification_message_count", messages)
                .putInt("notification_place_count", places).apply();
    }

    public void setEcmNotificationCount(int count) {
        prefs().edit().putInt("ecm_notification_count", count).apply();
    }

    /** The speed (m/s) below which a fix shows no speed. */
    public double getMinimumDisplaySpeed() {
        // A fixed value, not a stored setting.
        return 0.5d;
    }

    /** The location type a search of the given kind starts from (0: current location). */
    public int getLocationType(byte searchKind) {
        // One key per search kind. For example, kind 2 reads "location_type_2".
        return getInt("location_type_" + searchKind, 0);
    }

    public boolean isFeatureEnabled(String code) {
        return FeatureManager.getInstance().isEnabled(code);
    }

    /** The category the user chose as default, else the first main category. */
    public com.jalnetec.app.atlasbook.category.CategoryNode getDefaultCategory() {
        // With no saved default_category, the lookup uses an empty code. When that lookup finds
        // nothing, entry 0 of the main categories is returned.
        CategoryManager categories = AppContext.getInstance().getCategoryManager();
        com.jalnetec.app.atlasbook.category.CategoryNode category =
                categories.findByCode(getString("default_category", ""));
        return category != null ? category : (com.jalnetec.app.atlasbook.category.CategoryNode)
                categories.getMainCategories().get(Integer.valueOf(0));
    }

    public CategoryManager getCategories() {
        return AppContext.getInstance().getCategoryManager();
    }

    /** Route options packed in one int: vehicle mode, route type, avoid flags, camera. */
    public int buildNavOptions(int mode, int route, boolean[] avoid, boolean camera) {
        // Bits 0–3 hold the mode, bits 4–7 the route type, bits 8–15 up to eight avoid flags, and
        // bit 16 the camera. For example, mode 2, route 1, avoid [false, true] and camera on give
        // 2 | 16 | 512 | 65536 = 66066.
        int options = (mode & 0xF) | (route & 0xF) << 4 | (camera ? 1 << 16 : 0);
        for (int i = 0; avoid != null && i < avoid.length && i < 8; i++) {
            if (avoid[i]) {
                options |= 1 << (8 + i);
            }
        }
        return options;
    }

    public int getNavOptions() {
        return buildNavOptions(getVehicleMode(), getRouteType(), getAvoidItems(), isCameraEnabled());
    }

    /** The options as the route screens show them: vehicle, route type, what is avoided. */
    public String describeNavOptions(int options) {
        // The three string arrays are read from resources on each call. The avoid labels line up
        // with the bits from 8 upward.
        String[] modes = context.getResources().getStringArray(R.array.atlas_vehicle_modes);
        String[] routes = context.getResources().getStringArray(R.array.atlas_route_types);
        String[] avoids = context.getResources().getStringArray(R.array.atlas_avoid_items);
        StringBuilder text = new StringBuilder();
        // The modulo keeps any 4-bit value inside the arrays. For example, mode 5 with three mode
        // strings shows modes[2]. The camera bit is not shown in the text.
        text.append(modes[(options & 0xF) % modes.length]).append(", ")
                .append(routes[(options >> 4 & 0xF) % routes.length]);
        for (int i = 0; i < avoids.length; i++) {
            if ((options & 1 << (8 + i)) != 0) {
                text.append(", ").append(avoids[i]);
            }
        }
        return text.toString();
    }

    public int getModeIcon(int mode) {
        // Mode 1 is the on-foot mode in the packed options; any other value gets the car icon.
        return mode == 1 ? R.drawable.atlas_mode_pedestrian : R.drawable.atlas_mode_car;
    }

    public void setNightModeBrightness(int value) {
        prefs().edit().putInt("night_brightness", value).apply();
    }

    /** The route options trips are asked with: route type, vehicle, avoid and show flags, camera. */
    public com.jalnetec.nb.navigation.RouteOptions getRouteOptions() {
        // The constructor receives the app version, the route type, vehicle_mode and the avoid
        // flags as bits. The show flags and camera are set afterward.
        com.jalnetec.nb.navigation.RouteOptions options = new com.jalnetec.nb.navigation.RouteOptions(
                getAppVersion(), getRouteType(), getTravelMode(), getAvoidFlags(getAvoidItems()));
        options.setNavShow(getNavShowFlags(getShowItems()));
        options.setCameraType(isCameraEnabled() ? 1 : 0);
        return options;
    }

    public void saveRouteOptions(com.jalnetec.nb.navigation.RouteOptions options, Short trafficLevel) {
        // A null trafficLevel keeps the saved traffic_mode. The show and avoid masks are unpacked
        // into 3 and 5 flags, and nothing is written to the global keys.
        saveRouteOptions(options.getVehicleType(), options.getRouteType(), 0,
                trafficLevel == null ? getTrafficMode() : trafficLevel.intValue(), toFlags(options.getNavShow(), 3),
                toFlags(options.getAvoidFeatures(), 5), options.getCameraType() == 1, false);
    }

    /** Saves the route options; forAll makes them the defaults of every trip too. placeholder is unused. */
    public void saveRouteOptions(int travelMode, int routeType, int placeholder, int trafficMode, boolean[] show,
            boolean[] avoid, boolean camera, boolean forAll) {
        // The scalar options go in one edit. When forAll is true, that same edit also writes their
        // global_ copies, so per-trip and global values are committed together.
        SharedPreferences.Editor editor = prefs().edit().putInt("vehicle_mode", travelMode)
                .putInt("route_type", routeType).putInt("traffic_mode", trafficMode).putBoolean("camera", camera);
        if (forAll) {
            editor.putInt("global_vehicle_mode", travelMode).putInt("global_route_type", routeType)
                    .putInt("global_traffic_mode", trafficMode).putBoolean("global_camera", camera);
        }
        editor.apply();
        // The flag lists are committed in separate edits after the scalar edit, so a reader in
        // between can see new modes alongside old flags.
        setShowItems(show);
        setAvoidItems(avoid);
        if (forAll) {
            putFlags("global_show_items", show);
            putFlags("global_avoid_items", avoid);
        }
    }

    /** The show flags as bits: flag i is bit i. */
    public int getNavShowFlags(boolean[] show) {
        return toBits(show);
    }

    /** The avoid flags as bits: flag i is bit i. */
    public int getAvoidFlags(boolean[] avoid) {
        return toBits(avoid);
    }

    private static int toBits(boolean[] flags) {
        int bits = 0;
        // Stops at 31 flags so bit 31 is never set and the mask stays non-negative. For example,
        // [true, false, true] gives 5.
        for (int i = 0; flags != null && i < flags.length && i < 31; i++) {
            if (flags[i]) {
                bits |= 1 << i;
            }
        }
        return bits;
    }

    private static boolean[] toFlags(int bits, int count) {
        boolean[] flags = new boolean[count];
        // Reads bits 0 to count-1 and ignores higher bits. For example, 5 with count 3 gives
        // [true, false, true].
        for (int i = 0; i < count; i++) {
            flags[i] = (bits & 1 << i) != 0;
        }
        return flags;
    }

    /** The vehicle's icon: on foot (vehicle 3) or by car. */
    public int getVehicleIcon(int vehicle) {
        return vehicle == 3 ? R.drawable.atlas_mode_pedestrian : R.drawable.atlas_mode_car;
    }

    public String getRouteOptionsSummary(com.jalnetec.nb.navigation.RouteOptions options) {
        // Vehicle type 3 becomes packed mode 1 and every other type becomes 0, matching
        // getModeIcon. The show flags are not part of the summary.
        return describeNavOptions(buildNavOptions(options.getVehicleType() == 3 ? 1 : 0, options.getRouteType(),
                toFlags(options.getAvoidFeatures(), 5), options.getCameraType() == 1));
    }

    public int getRouteOptionIcon() {
        // Passes vehicle_mode straight to getVehicleIcon, which treats only the value 3 as on
        // foot.
        return getVehicleIcon(getTravelMode());
    }

    public String getRouteOptionName() {
        return getRouteOptionsSummary(getRouteOptions());
    }

    /** The older tile map's zoom range; level 0 would be no zoom. */
    public int getMinZoomLevel() {
        return getInt("map_min_zoom_level", 2);
    }

    public int getMaxZoomLevel() {
        return getInt("map_max_zoom_level", 18);
    }

    /** Tiles are 1 << offset pixels (256) across: the map's pixel zoom is its level plus this. */
    public int getTileZoomOffset() {
        return getInt("map_tile_zoom_offset", 8);
    }

    /** Below this speed (m/s) a fix's heading is not trusted, as its speed isn't shown. */
    public double getMinHeadingSpeed() {
        // Shares the display speed threshold, so changing getMinimumDisplaySpeed moves both.
        return getMinimumDisplaySpeed();
    }

    /** Pixels at the map's left and right edges that a map bubble keeps clear of. */
    public int getLeftInset() {
        // getLeftInset and getRightInset default to 0, so a bubble may reach either edge until
        // they are set.
        return getInt("map_left_inset", 0);
    }

    public int getRightInset() {
        return getInt("map_right_inset", 0);
    }
}
