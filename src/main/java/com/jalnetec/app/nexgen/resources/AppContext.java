package com.jalnetec.app.nexgen.resources;

import android.content.Context;
import android.location.LocationManager;
import android.util.DisplayMetrics;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.plugin.LTKConfig;
import com.evridor.location.LocationConfig;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.search.reversegeocode.ReverseGeocodeRequest;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.common.LocationProvider;
import com.jalnetec.app.nexgen.ApplicationContextHolder;
import com.jalnetec.app.nexgen.ApplicationScope;
import com.jalnetec.app.nexgen.credential.CredentialManager;
import com.jalnetec.app.nexgen.listener.ActivityListener;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.location.search.LocationEngine;
import com.jalnetec.app.nexgen.location.search.SearchLocationProvider;
import com.jalnetec.app.nexgen.location.search.TaskScheduler;
import com.jalnetec.app.nexgen.resources.callbacks.PreferenceActions;
import com.jalnetec.app.nexgen.resources.callbacks.PreferenceListener;
import com.jalnetec.app.nexgen.resources.geocode.ReverseGeocodeListener2;
import com.jalnetec.app.nexgen.resources.preference.Logger;
import com.jalnetec.app.nexgen.resources.preference.PreferenceStore;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The app's engine: it holds what the application hands it at start (host callbacks, log, store,
 * Android context, device configuration), builds the LTK context with the current credential,
 * and keeps the app-wide state (scheduler, last location, crash report, app state, modules).
 */
public class AppContext {

    private static final String TAG = "AppContext";
    static final String KEY_CRASH_INFO = "crash_info";
    static final String KEY_LAST_LAT = "last_location_lat";
    static final String KEY_LAST_LON = "last_location_lon";
    static final String KEY_CREDENTIAL_INDEX = "credential_index";
    static final String KEY_REGION = "region_code";
    static final String KEY_OVERLAY = "overlay_enabled";
    static final String KEY_TRAFFIC_SHARING = "traffic_sharing";
    static final String KEY_GPS_FILE = "gps_file";

    private static AppContext instance;

    private AppCallbacks host;
    private Logger logger;
    private PreferenceStore store;
    private ApplicationContextHolder contextHolder;
    private ApplicationScope scope;
    private LTKConfig config;
    private TaskScheduler scheduler;
    private ActivityListener activityListener;
    private LTKContext ltkContext;
    private Location lastLocation;
    private LocationProvider locationProvider;
    private AppState appState = AppState.APP_FOREGROUND;
    private String sessionId;
    private Object contentManager;
    private Object navigator;
    /** Places of the search results shown on the map cards (MapCardState.forwardPlacesToManager). */
    private final List<Place> places = new ArrayList<Place>();
    private Object routeOptionsModule;
    private Object aboutModule;
    private PreferenceActions preferenceController;
    private Object placeSelectorController;
    private Object notificationListModule;
    private Object notificationDetailModule;
    private boolean modulesReady;
    private boolean backgroundDataAllowed = true;
    /** The debug options' choices (DebugDialog): an option, a line of input and a flag. */
    private String option = "";
    private String input = "";
    private boolean flag;

    public static synchronized AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /**
     * Takes what the application hands over at start and lets the host register its modules.
     * The LTK context is built later, by {@link #startup()} (or {@link #reinitialize()}).
     */
    public void init(AppCallbacks host, Logger logger, PreferenceStore store,
            ApplicationContextHolder contextHolder, ApplicationScope scope, LTKConfig config) {
        this.host = host;
        this.logger = logger;
        this.store = store;
        this.contextHolder = contextHolder;
        this.scope = scope;
        this.config = config;
        this.sessionId = Long.toHexString(System.currentTimeMillis());
        logger.info(TAG, "init");
        host.registerModules();
    }

    /** Builds the LTK context with the current credential (the start path's first step). */
    public synchronized LTKContext startup() {
        if (ltkContext == null) {
            Context context = getContext();
            Locale locale = context.getResources().getConfiguration().locale;
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            String credential = CredentialManager.getInstance().getCredential(getCredentialIndex() != 2);
            logger.info(TAG, "startup: building the LTK context");
            selectGpsFile(store.getString2(KEY_GPS_FILE, "")); // the GPS file kept for playback
            ltkContext = new LTKContext(context, credential, locale.getLanguage(), locale.getCountry(),
                    config.getCarrier(), null, null, config.getDeviceUniqueIdentifier(), metrics.densityDpi);
            ltkContext.setWifiProbes(isWifiSharingEnabled());
            ltkContext.setTrafficProbes(isTrafficSharingEnabled());
            applyDistanceUnit(store.getString2("general_distance", "0"));
        }
        return ltkContext;
    }

    /** The settings' distance unit ("1" kilometers, else miles) is the measurement distances are shown in. */
    private void applyDistanceUnit(String value) {
        if (ltkContext != null) {
            ltkContext.setMeasurement("1".equals(value) ? LTKContext.Measurement.METRIC
                    : LTKContext.Measurement.NON_METRIC);
        }
    }

    /** Builds the LTK context again after the process was restarted under a later activity. */
    public void reinitialize() {
        startup();
    }

    public LTKContext getLtkContext() {
        return ltkContext;
    }

    public Context getContext() {
        return contextHolder.getContext();
    }

    public AppCallbacks getHost() {
        return host;
    }

    public LTKConfig getLtkConfig() {
        return config;
    }

    /** The app's display switches. */
    public AppContext getConfig() {
        return this;
    }

    /** The tips overlay on the main screen is shown unless the store turns it off. */
    public boolean isOverlayEnabled() {
        return store.getBoolean2(KEY_OVERLAY, true);
    }

    /** Whether the data saver lets the app use data in the background. */
    public void setBackgroundDataAllowed(boolean allowed) {
        backgroundDataAllowed = allowed;
    }

    public boolean isBackgroundDataAllowed() {
        return backgroundDataAllowed;
    }

    public void setScheduler(TaskScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public TaskScheduler getScheduler() {
        return scheduler;
    }

    public void setActivityListener(ActivityListener listener) {
        this.activityListener = listener;
    }

    /** Each user input restarts the idle count. */
    public void notifyUserActivity() {
        if (activityListener != null) {
            activityListener.onUserActivity();
        }
    }

    /** Coming back to an activity brings the app to the front: the background notification goes. */
    public void onActivityResumed() {
        if (appState != AppState.APP_FOREGROUND) {
            setAppState(AppState.APP_FOREGROUND);
        }
    }

    public void onConnectionLost() {
        logger.warn(TAG, "connection lost");
    }

    /** Returns true when the engine handled the back press for this screen. */
    public boolean handleBack(ActivityInfo screen) {
        if (screen == ActivityInfo.MAIN_SCREEN) {
            return host.tryCloseActivity();
        }
        return false;
    }

    /** The app is going to the background with a navigation session running. */
    public void enterBackground() {
        logger.info(TAG, "enter background");
    }

    /** A background state shows the notification that brings the app back; the front removes it. */
    public void setAppState(AppState state) {
        appState = state;
        if (state == AppState.APP_FOREGROUND) {
            host.cancelNotification();
        } else {
            host.showBackgroundNotification(state);
        }
    }

    public AppState getAppState() {
        return appState;
    }

    /** The app stops: the background notification is taken away. */
    public void handleStop() {
        host.cancelNotification();
    }

    public void exit(boolean askConfirm) {
        host.confirmExit(askConfirm);
    }

    /** Releases the LTK context as the process ends. */
    public void onExit() {
        if (ltkContext != null) {
            ltkContext.destroy();
            ltkContext = null;
            locationProvider = null;
        }
    }

    public Location getLastLocation() {
        if (lastLocation == null && store.contains2(KEY_LAST_LAT)) {
            lastLocation = new Location();
            lastLocation.setLatitude(Double.parseDouble(store.getString2(KEY_LAST_LAT, "0")));
            lastLocation.setLongitude(Double.parseDouble(store.getString2(KEY_LAST_LON, "0")));
        }
        return lastLocation;
    }

    /**
     * Asked when the user comes back from the location settings during a trip: true while the
     * device's location is still off, so the trip cannot go on.
     */
    public boolean shouldEndNavigation() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        return !manager.isLocationEnabled();
    }

    /** Where the device is now: its newest known position, else the last location kept. */
    public Location getCurrentLocation() {
        updateLastLocation();
        return getLastLocation();
    }

    /** Takes the device's newest known position as the last location, when there is one. */
    public void updateLastLocation() {
        LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        try {
            android.location.Location fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (fix != null) {
                Location location = new Location();
                location.setLatitude(fix.getLatitude());
                location.setLongitude(fix.getLongitude());
                lastLocation = location;
            }
        } catch (SecurityException e) {
            logger.warn(TAG, "no location permission", e);
        }
    }

    /** The location provider of the search screens, made on first use over the LTK context. */
    public synchronized LocationProvider getLocationProvider() {
        if (locationProvider == null) {
            locationProvider = new SearchLocationProvider(new LocationEngine(ltkContext));
        }
        return locationProvider;
    }

    /** Asks the server for the address at a point; the answer reaches the listener. */
    public void reverseGeocode(double latitude, double longitude, ReverseGeocodeListener2 listener) {
        new ReverseGeocodeRequest(ltkContext, latitude, longitude, false, listener).startRequest();
    }

    /** The map camera of the search screens, or null while there is none. */
    public CameraParameters getCameraParameters() {
        return navigator instanceof NavigationCallbacks ? ((NavigationCallbacks) navigator).getCameraParameters() : null;
    }

    /** The screens' tooltip state. */
    public AppSettings getUiState() {
        return AppSettings.getInstance();
    }

    /** Whether the user shares wifi data (wifi probes of the LTK context). */
    public boolean isWifiSharingEnabled() {
        return store.isWifiCollectEnabled();
    }

    public void setWifiSharingEnabled(boolean enabled) {
        store.setWifiCollect(enabled);
        if (ltkContext != null) {
            ltkContext.setWifiProbes(enabled);
        }
    }

    /** Whether the user shares traffic data (traffic probes of the LTK context). */
    public boolean isTrafficSharingEnabled() {
        return store.getBoolean2(KEY_TRAFFIC_SHARING, true);
    }

    public void setTrafficSharingEnabled(boolean enabled) {
        store.putBoolean2(KEY_TRAFFIC_SHARING, enabled);
        if (ltkContext != null) {
            ltkContext.setTrafficProbes(enabled);
        }
    }

    /** The highway-signs setting ("highway_signs") changed: the switch has stored it; logged here. */
    public void updateHighwaySigns() {
        logger.info(TAG, "highway signs " + (store.getBoolean2("highway_signs", true) ? "on" : "off"));
    }

    /** The GPS file the location provider plays back instead of the device's fixes ("" for none). */
    public void selectGpsFile(String path) {
        LocationConfig config = LocationConfig.createLocationConfig();
        config.setLocationFilename(path);
        config.setEmulationMode(path != null && path.length() > 0);
    }

    /** Keeps the chosen GPS file in the store. */
    public void storeGpsFile(String path) {
        store.putString(KEY_GPS_FILE, path);
    }

    /** A location provider already made takes the newly selected GPS file. */
    public void applyGpsFileChange() {
        if (ltkContext != null) {
            com.evridor.location.LocationProvider.getInstance(ltkContext, LocationConfig.createLocationConfig());
        }
    }

    /** Using the settings counts as user activity. */
    public void onPreferenceInteraction() {
        notifyUserActivity();
    }

    /** The place the app shows before it knows where the user is: "lat,lon". */
    public String getDefaultLocationSetting() {
        return host.getDefaultLocation();
    }

    public void saveLastLocation(double lat, double lon) {
        store.putString(KEY_LAST_LAT, String.valueOf(lat));
        store.putString(KEY_LAST_LON, String.valueOf(lon));
        lastLocation = null;
    }

    /** The server the LTK context talks to: the host part of the credential. */
    public String getServer() {
        String credential = CredentialManager.getInstance().getCredential(getCredentialIndex() != 2);
        return credential.substring(credential.indexOf('.') + 1);
    }

    /** Stored in the preference store, so a report saved before a crash is read on the next start. */
    public void setCrashInfo(String info) {
        store.putString(KEY_CRASH_INFO, info);
    }

    public String getCrashInfo() {
        return store.getString2(KEY_CRASH_INFO, "");
    }

    public boolean isFirstRun() {
        return store.isFirstBootV10();
    }

    /** The first start is done: later starts are not first runs. */
    public void runFirstLaunch() {
        store.setFirstBoot(false);
        store.setFirstBootV10(false);
    }

    public void clearStartupFlags() {
        store.setFirstBoot(false);
    }

    public String getSessionId() {
        return sessionId;
    }

    /** The user is known by the device's unique identifier. */
    public String getUserId() {
        return config.getDeviceUniqueIdentifier();
    }

    public void setRegionCode(String region) {
        store.putString(KEY_REGION, region);
    }

    public int getCredentialIndex() {
        return store.getInt2(KEY_CREDENTIAL_INDEX, 1);
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** While the host is overridden, the MDN typed in the debug options stands for the device's. */
    public String resolveMdn(String mdn) {
        return input.length() > 0 ? input : mdn;
    }

    /** While the host is overridden, the debug options' flag, once they were saved, sets SSL. */
    public boolean resolveEnableSsl(boolean ssl) {
        return option.length() > 0 ? flag : ssl;
    }

    public void setCredentialIndex(int index) {
        store.putInt(KEY_CREDENTIAL_INDEX, index);
    }

    /** The values a credential page is opened with: the device and the carrier. */
    public String getCredentialConfig() {
        return "device=" + config.getDevice() + "&carrier=" + config.getCarrier();
    }

    public void setContentManager(Object manager) {
        this.contentManager = manager;
    }

    /** The user's favorites, from the favorites store of the LTK context. */
    public FavoritePlace[] getFavoritePlaces() {
        return PlaceUtil.getFavoriteList(ltkContext).toArray();
    }

    public synchronized void addPlace(Place place) {
        places.add(place);
    }

    public void setNavigator(Object navigator) {
        this.navigator = navigator;
    }

    /** Called by the host between its main and its optional modules. */
    public void initModules() {
        modulesReady = contentManager != null && navigator != null;
    }

    public void setRouteOptionsModule(Object module) {
        this.routeOptionsModule = module;
    }

    public void setAboutModule(Object module) {
        this.aboutModule = module;
    }

    /** The settings screens read and write the user's settings through the engine's store. */
    public void setPreferenceController(PreferenceActions controller) {
        this.preferenceController = controller;
        controller.setCallback(new Settings());
    }

    /** The user's settings, kept in the engine's store. */
    class Settings implements PreferenceListener {

        @Override
        public String getString(String key, String defValue) {
            return store.getString2(key, defValue);
        }

        @Override
        public void putString(String key, String value) {
            store.putString(key, value);
        }

        @Override
        public boolean getBoolean(String key, boolean defValue) {
            return store.getBoolean2(key, defValue);
        }

        @Override
        public void putBoolean(String key, boolean value) {
            store.putBoolean2(key, value);
        }

        @Override
        public boolean contains(String key) {
            return store.contains2(key);
        }

        @Override
        public String getValue(String key, String defValue) {
            return store.getString2(key, defValue);
        }

        @Override
        public void saveValue(String key, Object value) {
            if (value instanceof Boolean) {
                store.putBoolean2(key, (Boolean) value);
            } else {
                store.putString(key, String.valueOf(value));
            }
            if ("general_distance".equals(key)) {
                applyDistanceUnit(String.valueOf(value));
            }
        }

        /** A tapped setting that asks for a confirmation or a screen opens it. */
        @Override
        public void onPreferenceClicked(String key) {
            if ("delete_fav_settings".equals(key)) {
                preferenceController.confirmDeleteFavorites();
            } else if ("delete_recents_settings".equals(key)) {
                preferenceController.confirmDeleteRecents();
            } else if ("share_settings".equals(key)) {
                preferenceController.showShareSettings();
            } else if ("highway_signs".equals(key)) {
                preferenceController.showHighwaySigns();
            } else if ("route_options".equals(key)) {
                preferenceController.showRouteOptions();
            } else if ("eula".equals(key)) {
                preferenceController.showEula();
            } else if ("license".equals(key)) {
                preferenceController.showLicense();
            } else if ("about".equals(key)) {
                preferenceController.showAbout();
            }
        }
    }

    public void setPlaceSelectorController(Object controller) {
        this.placeSelectorController = controller;
    }

    public void setNotificationListModule(Object module) {
        this.notificationListModule = module;
    }

    public void setNotificationDetailModule(Object module) {
        this.notificationDetailModule = module;
    }
}
