/*
 * Holds the older app's process-wide core: a lazily made singleton that binds to the application
 * context, owns a table of numbered request handlers, and creates each helper service on first
 * use. Callers send a numbered request, command or event through any of the dispatch-named
 * methods; all of them look the number up and run the handler on the caller's thread, which
 * answers only through a callback that is an ActivityCallback. Each helper getter and its aliases
 * share one instance per core, created under the core's lock. Until init binds a context,
 * getContext falls back to the engine's.
 */
package com.jalnetec.app.atlasbook.core;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.nb.NBException;

import java.util.HashMap;
import java.util.Map;

/**
 * The older version's core: one instance, reached under every name its callers use
 * ({@link #getInstance()}, {@link #from}, {@link #get}, {@link #getService}, {@link #getDefault},
 * {@link #forContext}, {@link #fromContext}, {@link #current}). The Android context, the LTK context
 * and the store come from the app's engine ({@link com.jalnetec.app.nexgen.resources.AppContext}).
 */
public class AppContext {

    /**
     * The instance is made on the first getInstance call, and the private constructor is called
     * nowhere else, so every factory method returns this one object.
     */
    private static AppContext instance;

    /**
     * Holds the application context once init has run with a non-null context; it stays null until
     * then, and getContext uses the engine's context meanwhile.
     */
    private Context context;
    /**
     * Holds the screen last handed to setCurrentActivity or attachMainView, possibly null.
     */
    private Activity currentActivity;
    private DisplaySettings displaySettings;
    private CityInfoCache cityInfoCache;
    private DataManager dataManager;
    private AppState appState;
    private CategoryManager categoryManager;
    private FilesetManager filesetManager;
    private App2AppSession app2AppSession;
    private NotificationHelper notificationHelper;
    private LocationService locationService;
    private DeviceInfo deviceInfo;
    private ErrorMessages errorMessages;
    private ResultsController resultsController;
    private WeatherManager weatherManager;
    private TileRepository tileRepository;

    /**
     * Maps a request number to its handler, guarded by the core's lock; a later register for the
     * same number replaces the earlier handler.
     */
    private final Map handlers = new HashMap();

    /** Requests the core serves itself; the screens of each area register theirs. */
    private AppContext() {
        // One LicenseValidation instance serves three numbers and tells them apart through the id
        // argument of handle.
        RequestHandler licence = new LicenseValidation(this);
        register(70004, licence);
        register(70005, licence);
        // Finishes the screen passed as the first parameter; without an Activity there, nothing
        // happens and the callback is not answered.
        register(BUNDLES_CLOSED, new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                if (params != null && params.length > 0 && params[0] instanceof Activity) {
                    ((Activity) params[0]).finish();
                }
            }
        });
        register(90001, licence);
        // Geocode and reverse geocode each get their own handler, registered under the number that
        // handler class declares.
        register(GeocodeLookup.GEOCODE, new GeocodeLookup(this));
        register(ReverseGeocodeLookup.REVERSE_GEOCODE, new ReverseGeocodeLookup(this));
        // One StartupTerms instance serves start, back and resume, telling them apart by id.
        RequestHandler startup = new StartupTerms(this);
        register(StartupTerms.START, startup);
        register(StartupTerms.BACK, startup);
        register(StartupTerms.RESUME, startup);
        register(com.jalnetec.app.atlasbook.NavigationConstants.EVENT_VIEW_FLAP_BILL, new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                android.content.Intent bundles = new android.content.Intent().setClassName(getContext(),
                        "com.jalnetec.app.atlasbook.feature.BundleListActivity");
                // getContext may return the application context, and Android requires
                // FLAG_ACTIVITY_NEW_TASK to start a screen from a context that is not an activity.
                bundles.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(bundles);
            }
        });
        // This sets the same running flag as attachMainView, but is reached through a posted
        // number rather than a direct call.
        register(MAIN_VIEW_STARTED, new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                getAppState().setRunning(true);
            }
        });
        // Only records the exit in AppState; nothing here closes screens.
        register(MAIN_VIEW_EXIT, new RequestHandler() {
            public void handle(int id, Object[] params, Object callback) {
                getAppState().setMainExit(true);
            }
        });
    }

    /** The subscription bundles were left with Back (their screen is given): it closes. */
    public static final int BUNDLES_CLOSED = 70009;

    /** The main screen runs (4001), or is left with Exit (4003). */
    public static final int MAIN_VIEW_STARTED = 4001;
    public static final int MAIN_VIEW_EXIT = 4003;

    /** Makes the handler serve the requests, commands and events of this number. */
    public synchronized void register(int id, RequestHandler handler) {
        // Registration can happen at any time, so areas can add or swap handlers after start;
        // registering null makes the number behave as unhandled, since dispatch treats a null
        // lookup the same way.
        handlers.put(Integer.valueOf(id), handler);
    }

    /**
     * Runs a request, command or event of this number: its handler answers the callback. A request
     * no handler serves is answered with an error; an event no one handles is dropped.
     */
    public void dispatch(int id, Object[] params, Object callback) {
        RequestHandler handler;
        // The lock covers only the lookup, and the handler then runs outside it, so a slow handler
        // does not hold up register or dispatch on other threads.
        synchronized (this) {
            handler = (RequestHandler) handlers.get(Integer.valueOf(id));
        }
        if (handler != null) {
            // dispatch itself does not switch threads; the handler runs on the caller's thread.
            handler.handle(id, params, callback);
        } else {
            // For example, postEvent(12345, params, null) ends here, and answerError ignores the
            // null callback, so nothing is reported.
            answerError(callback, id, new NBException(NBException.INTERNAL_ERROR, "no handler for " + id));
        }
    }

    /**
     * sendRequest and the other dispatch-named methods below differ only in name; each forwards
     * its arguments unchanged to dispatch.
     */
    public void sendRequest(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void sendCommand(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    /**
     * Events share one number space with requests, so posting an event whose number has a request
     * handler runs that handler.
     */
    public void postEvent(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void execute(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void request(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void requestData(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void handleRequest(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void handleEvent(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    /**
     * These two are made lazily by their getters like the other helpers, but their constructors
     * take no reference to the core.
     */
    private AirportStore airports;
    private ImageCache images;

    /** The airports found by the older search screens (b-search). */
    public synchronized AirportStore getAirportManager() {
        if (airports == null) {
            airports = new AirportStore();
        }
        return airports;
    }

    /** The place photos fetched for the detail pages (b-search). */
    public synchronized ImageCache getImageCache() {
        if (images == null) {
            images = new ImageCache();
        }
        return images;
    }

    public void runTask(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    public void launchActivity(int id, Object[] params, Object callback) {
        dispatch(id, params, callback);
    }

    /**
     * Answers only an ActivityCallback; any other object or null is ignored, so handlers can pass
     * on whatever callback they were given.
     */
    static void answer(Object callback, int id, Object result) {
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onResult(id, result);
        }
    }

    /**
     * Sends the error the same way answer sends a result, following the same rule for callbacks
     * that are not an ActivityCallback.
     */
    static void answerError(Object callback, int id, Exception error) {
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onError(id, error);
        }
    }

    /** Opens the user's data again (at start). */
    public void restoreData() {
        // Called for its side effect: the data manager is created here if it does not exist yet,
        // before the categories are reset.
        getDataManager();
        getCategoryManager().reset();
    }

    public boolean isOnline() {
        // A missing connectivity service and a missing active network both count as offline.
        ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The main screen of the older app started: it runs, and it is the screen shown. */
    public void attachMainView(Activity mainView) {
        // Sets the screen directly rather than through setCurrentActivity, so the bound context is
        // left as it was.
        currentActivity = mainView;
        getAppState().setRunning(true);
    }

    public static synchronized AppContext getInstance() {
        // Locking on the class makes the first creation happen once even when threads race to it.
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** Binds the one instance to the application context (callers pass any context they hold). */
    public static AppContext init(Context context) {
        AppContext app = getInstance();
        // A null context leaves any earlier binding in place, and init just returns the core.
        if (context != null) {
            // The application context outlives screens, so binding it keeps the core's context
            // from depending on one screen's lifetime; if it is null, the given context is kept
            // instead.
            Context application = context.getApplicationContext();
            app.context = application != null ? application : context;
        }
        return app;
    }

    public static AppContext getInstance(Context context) {
        return init(context);
    }

    public static AppContext from(Context context) {
        return init(context);
    }

    public static AppContext get() {
        return getInstance();
    }

    public static AppContext get(Context context) {
        return init(context);
    }

    public static AppContext getDefault() {
        return getInstance();
    }

    public static AppContext current() {
        return getInstance();
    }

    public static AppContext forContext(Context context) {
        return init(context);
    }

    public static AppContext fromContext(Context context) {
        return init(context);
    }

    public static AppContext getService(Context context) {
        return init(context);
    }

    public static AppContext getServiceManager(Context context) {
        return init(context);
    }

    public static void setCurrentActivity(Activity activity) {
        getInstance().currentActivity = activity;
        // Also binds the screen's application context, so the first screen set stops getContext
        // from falling back to the engine; passing null clears the screen but keeps the context.
        init(activity);
    }

    public Activity getActivity() {
        return currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The engine the older core runs on: the app's own context, LTK context and store. */
    public com.jalnetec.app.nexgen.resources.AppContext getEngine() {
        // The engine is looked up on each call rather than stored in the core.
        return com.jalnetec.app.nexgen.resources.AppContext.getInstance();
    }

    public Context getContext() {
        return context != null ? context : getEngine().getContext();
    }

    public synchronized DisplaySettings getDisplaySettings() {
        // Every helper below follows the same pattern: it is created on the first request under
        // the core's lock and then kept, whichever alias asked first.
        if (displaySettings == null) {
            displaySettings = new DisplaySettings(this);
        }
        return displaySettings;
    }

    /**
     * Each alias below returns the same DisplaySettings, so a change made through one name shows
     * through all of them.
     */
    public DisplaySettings getFacadeManager() {
        return getDisplaySettings();
    }

    public DisplaySettings getScreenManager() {
        return getDisplaySettings();
    }

    public DisplaySettings getDisplayHelper() {
        return getDisplaySettings();
    }

    public DisplaySettings getWindowHelper() {
        return getDisplaySettings();
    }

    public DisplaySettings getDisplayController() {
        return getDisplaySettings();
    }

    public DisplaySettings getScreenController() {
        return getDisplaySettings();
    }

    public DisplaySettings getBrightnessController() {
        return getDisplaySettings();
    }

    public DisplaySettings getBrightnessRange() {
        return getDisplaySettings();
    }

    public synchronized CityInfoCache getCityInfoCache() {
        if (cityInfoCache == null) {
            cityInfoCache = new CityInfoCache(this);
        }
        return cityInfoCache;
    }

    public CityInfoCache getDataCache() {
        return getCityInfoCache();
    }

    public CityInfoCache getCacheManager() {
        return getCityInfoCache();
    }

    public CityInfoCache getResultCache() {
        return getCityInfoCache();
    }

    public CityInfoCache getRequestCache() {
        return getCityInfoCache();
    }

    public CityInfoCache getSearchCache() {
        return getCityInfoCache();
    }

    public AppSettings getSettings() {
        // Settings are not cached here; each alias calls AppSettings.getInstance with the current
        // context.
        return AppSettings.getInstance(getContext());
    }

    public AppSettings getPreferences() {
        return AppSettings.getInstance(getContext());
    }

    public AppSettings getConfig() {
        return AppSettings.getInstance(getContext());
    }

    public AppSettings getSearchConfig() {
        return AppSettings.getInstance(getContext());
    }

    public AppSettings getCountryHandler() {
        return AppSettings.getInstance(getContext());
    }


    /** Feature and capability checks, by what the licence server granted. */
    public FeatureManager getFeatureManager() {
        // Features come from their own singleton, not from a field of the core.
        return FeatureManager.getInstance();
    }

    public FeatureManager getFeatures() {
        return FeatureManager.getInstance();
    }

    public FeatureManager getCapabilityPolicy() {
        return FeatureManager.getInstance();
    }

    public FeatureManager getCsmManager() {
        return FeatureManager.getInstance();
    }

    public synchronized DataManager getDataManager() {
        if (dataManager == null) {
            dataManager = new DataManager(this);
        }
        return dataManager;
    }

    public DataManager getUserData() {
        return getDataManager();
    }

    public DataManager getLocalData() {
        return getDataManager();
    }

    public DataManager getDataStore() {
        return getDataManager();
    }

    public DataManager getDatabase() {
        return getDataManager();
    }

    public DataManager getShareManager() {
        return getDataManager();
    }

    public DataManager getMessageManager() {
        return getDataManager();
    }

    public synchronized AppState getAppState() {
        if (appState == null) {
            appState = new AppState(this);
        }
        return appState;
    }

    public AppState getStateTracker() {
        return getAppState();
    }

    public AppState getSessionState() {
        return getAppState();
    }

    public AppState getNavigationState() {
        return getAppState();
    }

    public AppState getUiState() {
        return getAppState();
    }

    public AppState getUiController() {
        return getAppState();
    }

    public AppState getContentLoader() {
        return getAppState();
    }

    public AppState getConnectionManager() {
        return getAppState();
    }

    public AppState getActivityRegistry() {
        return getAppState();
    }

    public synchronized CategoryManager getCategoryManager() {
        if (categoryManager == null) {
            categoryManager = new CategoryManager(this);
        }
        return categoryManager;
    }

    public CategoryManager getResourceEngine() {
        return getCategoryManager();
    }

    public CategoryManager getState() {
        return getCategoryManager();
    }

    public synchronized FilesetManager getFilesetManager() {
        if (filesetManager == null) {
            filesetManager = new FilesetManager(this);
        }
        return filesetManager;
    }

    public FilesetManager getFileSetManager() {
        return getFilesetManager();
    }

    public FilesetManager getFileSet() {
        return getFilesetManager();
    }

    public FilesetManager getFilesetController() {
        return getFilesetManager();
    }

    public FilesetManager getMapDownloader() {
        return getFilesetManager();
    }

    public FilesetManager getResourceManager() {
        return getFilesetManager();
    }

    public FilesetManager getCityContentManager() {
        return getFilesetManager();
    }

    public FilesetManager getContentUpdater() {
        return getFilesetManager();
    }

    public FilesetManager getPoiManager() {
        return getFilesetManager();
    }

    public synchronized App2AppSession getApp2AppSession() {
        if (app2AppSession == null) {
            app2AppSession = new App2AppSession(this);
        }
        return app2AppSession;
    }

    public App2AppSession getSwi() {
        return getApp2AppSession();
    }

    public App2AppSession getApp2appHandler() {
        return getApp2AppSession();
    }

    public synchronized NotificationHelper getNotificationHelper() {
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(this);
        }
        return notificationHelper;
    }

    public NotificationHelper getMessageNotifier() {
        return getNotificationHelper();
    }

    public NotificationHelper getEcmNotification() {
        return getNotificationHelper();
    }

    public synchronized LocationService getLocationService() {
        if (locationService == null) {
            locationService = new LocationService(this);
        }
        return locationService;
    }

    public LocationService getLocationManager() {
        return getLocationService();
    }

    public LocationService getLocationController() {
        return getLocationService();
    }

    /**
     * This is another LocationService alias, so the cancelGeocode call made by the chooser's
     * negative button goes to this object.
     */
    public LocationService getGeocodeController() {
        return getLocationService();
    }

    public LocationService getNavigator() {
        return getLocationService();
    }

    public LocationService getCurrentLocation() {
        return getLocationService();
    }

    public synchronized DeviceInfo getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo(this);
        }
        return deviceInfo;
    }

    public DeviceInfo getUserProfile() {
        return getDeviceInfo();
    }

    public synchronized ErrorMessages getErrorHandler() {
        if (errorMessages == null) {
            errorMessages = new ErrorMessages(this);
        }
        return errorMessages;
    }

    public synchronized ResultsController getResultsController() {
        if (resultsController == null) {
            resultsController = new ResultsController(this);
        }
        return resultsController;
    }

    public synchronized TileRepository getTileRepository() {
        if (tileRepository == null) {
            tileRepository = new TileRepository(this);
        }
        return tileRepository;
    }

    public synchronized WeatherManager getWeatherManager() {
        if (weatherManager == null) {
            weatherManager = new WeatherManager(this);
        }
        return weatherManager;
    }

    public CityInfoCache getPlaceListManager() {
        return getCityInfoCache();
    }

    public CityInfoCache getCallStore() {
        return getCityInfoCache();
    }

    private VoiceStore voiceStore;

    /** The navigation voice's clips (the Bluetooth test plays them). */
    public synchronized VoiceStore getVoiceStore() {
        if (voiceStore == null) {
            voiceStore = new VoiceStore(this);
        }
        return voiceStore;
    }

    private EventManager eventManager;
    private BrandIconManager brandIconManager;

    /** The result cache (the older tile map's name for it). */
    public CityInfoCache getCache() {
        return getCityInfoCache();
    }

    /** The older tile map's zoom range and tile size are settings. */
    public AppSettings getMapConfig() {
        // Returns the same AppSettings as getSettings; there is no separate map config object.
        return getSettings();
    }

    /** The older map's event listeners. */
    public synchronized EventManager getEventManager() {
        if (eventManager == null) {
            // Unlike most helpers, the event manager takes no core reference, and the brand icon
            // manager takes only the context.
            eventManager = new EventManager();
        }
        return eventManager;
    }

    public synchronized BrandIconManager getBrandIconManager() {
        if (brandIconManager == null) {
            // The context is read only when the manager is first created; a later init with
            // another context does not reach it.
            brandIconManager = new BrandIconManager(getContext());
        }
        return brandIconManager;
    }

    /** The navigation session of the older navigation screens, or null when none runs. */
    public com.jalnetec.app.atlasbook.navigation.NavigationSession getNavSession() {
        // Read from a static field of ActivityStack on each call rather than kept by the core, so
        // the result is whatever that field holds at that moment.
        return com.jalnetec.app.atlasbook.ActivityStack.navSession;
    }
}
