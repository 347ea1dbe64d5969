package com.jalnetec.nb.location;

import android.content.Context;

import com.jalnetec.nb.LifecycleListener;

import ltk.sdk.CompressionFactory;
import ltk.sdk.SettingsAccess;

/**
 * This class contains location features specific settings and configurable
 * parameters.
 */
public class LocationSettings implements LifecycleListener {
    /**
     * Default max wifi age time
     */
    private static final int   DEFAULT_MAX_WIFI_AGE             = 10 * 1000;

    /**
     * Default network location timeout time
     */
    private static final int   DEFAULT_NETWORK_LOCATION_TIMEOUT = 30 * 1000;

    /**
     * Default wifi network scan time
     */
    private static final int   DEFAULT_WIFI_NETWORK_SCAN_TIMEOUT = 3 * 2000;

    /**
     * Default maxFastSGPSAge time
     */
    private static final int   DEFAULT_MAX_FAST_SGPS_AGE        = 15 * 1000;

    /**
     * Default maxNormalSGPSAge time
     */
    private static final int   DEFAULT_MAX_NORMAL_SGPS_AGE      = 2 * 1000;

    /**
     * Default fastSGPSFixTimeout time
     */
    private static final int   DEFAULT_FAST_SGPS_FIX_TIMEOUT    = 1 * 1000;

    /**
     * Default normalSGPSFixTimeout time
     */
    private static final int   DEFAULT_NORMAL_SGPS_FIX_TIMEOUT  = 8 * 1000;

    /**
     * Default accurateSGPSFixTimeout time
     */
    private static final int   DEFAULT_ACCURATE_SGPS_FIX_TIMEOUT = 120 * 1000;

    /**
     * Default cellIDRequestTimer time
     */
    private static final int   DEFAULT_CELL_ID_REQUEST_TIMER    = 15 * 1000;

    /**
     * Default wifi scan time
     */
    private static final int   DEFAULT_WIFI_SCAN_TIMER          = 15 * 1000;

    /**
     * Default warmup fix time
     */
    private static final int   DEFAULT_WARMUP_FIX_TIMEOUT       = 180 * 1000;

    /**
     * Default accuracy
     */
    private static final float DEFAULT_ACCURACY                 = 5.5f;

    /**
     * Maximum wifi age for using the old scan result.
     */
    private int                maxWiFiAge                       = 0;

    /**
     * Timeout for getting network location.
     */
    private int                networkLocationTimeout           = 0;

    /**
     * Maximum timeout for WiFi network's scan.
     */
    private int                wiFiNetworkScanTimeout           = 0;

    /**
     * Maximum age for fast SGPS fix.
     */
    private int                maxFastSGPSAge                   = 0;

    /**
     * Maximum age for normal accuracy SGPS fix.
     */
    private int                maxNormalSGPSAge                 = 0;

    /**
     * Maximum timeout for fast SGPS fix.
     */
    private int                fastSGPSFixTimeout               = 0;

    /**
     * Maximum timeout for normal SGPS fix
     */
    private int                normalSGPSFixTimeout             = 0;

    /**
     * Maximum timeout for accurate SGPS fix
     */
    private int                accurateSGPSFixTimeout           = 0;

    /**
     * Timer for cell ID requests.
     */
    private int                cellIDRequestTimer               = 0;

    /**
     * Timer for frequently scan the WiFi.
     */
    private int                wiFiScanTimer                    = 0;

    /**
     * Maximum timeout of warm up fix.
     */
    private int                warmupFixTimeout                 = 0;

    /**
     * Is emulation mode?
     */
    private boolean            emulationMode                    = false;

    /**
     * Location file name.
     */
    private String             locationFilename                 = "";

    /**
     * Is roaming?
     */
    private boolean            roaming                          = false;

    /**
     * Emulation play start.
     */
    private int                emuPlayStart                     = 0;

    /**
     * The boolean flags take their defaults from these initializers, not from getters. Warm up fix
     * stays on unless it is cleared.
     */
    private boolean            warmUpFix                        = true;

    private boolean            collectWiFiProbes                = false;

    /**
     * An optional alternate SGPS location provider.
     */
    protected SettingsAccess   mAGPSProvider                    = null;

    /**
     * Has no default. getAPIKey returns null until setAPIKey is called, and a copy keeps whatever
     * the source holds, null included.
     */
    private String             apiKey;

    private boolean            useOwnNetworkLocation            = true;

    private boolean            allowMockLocation                = false;

    /**
     * The copy constructor copies accuracy through the getter, so an unset source gives the copy
     * DEFAULT_ACCURACY (5.5).
     */
    private float              accuracy                         = DEFAULT_ACCURACY;

    private boolean            loopMode                         = true;

    /**
     * The Android context whose LocationManager gives the fixes.
     */
    private Context            context;

    /**
     * Builds settings that hold every default, the same as copying from null.
     */
    protected LocationSettings() {
        this(null);
    }

    /**
     * Copying goes through the getters, so an unset int field (0) arrives as its default. For
     * example, a source with networkLocationTimeout 0 gives the copy 30000. The copy returns the
     * same values but no longer treats those fields as unset.
     */
    LocationSettings(LocationSettings src) {
        // reset runs first so the fields it covers hold known values whether or not src is given.
        reset();
        if (src != null) {
            setMaxWiFiAge(src.getMaxWiFiAge());
            setNetworkLocationTimeout(src.getNetworkLocationTimeout());
            setWiFiNetworkScanTimeout(src.getWiFiNetworkScanTimeout());
            setMaxFastSGPSAge(src.getMaxFastSGPSAge());
            setMaxNormalSGPSAge(src.getMaxNormalSGPSAge());
            setFastSGPSFixTimeout(src.getFastSGPSFixTimeout());
            setNormalSGPSFixTimeout(src.getNormalSGPSFixTimeout());
            setAccurateSGPSFixTimeout(src.getAccurateSGPSFixTimeout());
            setCellIDRequestTimer(src.getCellIDRequestTimer());
            setWiFiScanTimer(src.getwiFiScanTimer());
            setWarmupFixTimeout(src.getWarmupFixTimeout());
            setEmulationMode(src.isEmulationMode());
            setLocationFilename(src.getLocationFilename());
            setRoaming(src.isRoaming());
            setEmuPlayStart(src.getEmuPlayStart());
            setWarmUpFix(src.isWarmUpFix());
            // getCollectWiFiProbes returns false while isEnabled(42) is true, so a copy made then
            // stores false even when the source flag is true.
            setCollectWiFiProbes(src.getCollectWiFiProbes());
            // The copy holds the same alternate provider reference as src.
            setAlternateGPSLocationProvider(src.getAlternateGPSLocationProvider());
            setUseOwnNetworkLocation(src.getUseOwnNetworkLocation());
            setAllowMockLocation(src.getAllowMockLocation());
            setAPIKey(src.getAPIKey());
            setLoopMode(src.isLoopMode());
            setAccuracy(src.getAccuracy());
            setContext(src.getContext());
        }
    }

    /**
     * Returns the existing shared settings if there are any; otherwise it creates settings with
     * all defaults.
     */
    public static LocationSettings getDefaultInstance() {
        return getInstance(null);
    }

    private void reset() {
        this.roaming = false;
        emuPlayStart = 0;
        locationFilename = "";
        roaming = false;
        mAGPSProvider = null;
    }

    private static LocationSettings instance = null;

    /**
     * c is used only when no shared instance exists. Later arguments are ignored until a lifecycle
     * event with code 1 clears the instance.
     */
    public static LocationSettings getInstance(LocationSettings c) {
        if (instance == null) {
            instance = new LocationSettings(c);

            // Registration happens only when a new instance is built.
            CompressionFactory.getInstance().register(instance);
        }
        return instance;
    }

    /**
     * Get the location accuracy.
     * 
     * @return The location accuracy.
     */
    public float getAccuracy() {
        // A stored 0 counts as unset: after setAccuracy(0) this returns 5.5, while after
        // setAccuracy(3.0f) it returns 3.0.
        return accuracy > 0 ? accuracy : DEFAULT_ACCURACY;
    }

    @Override
    public void onLifecycleEvent(short code) {
        // Code 1 drops only the shared reference. Holders of the old object keep it, and the next
        // getInstance builds and registers a new one.
        if (code == 1) {
            instance = null;
        }
    }

    /**
     * Get the API key for network location.
     * 
     * @return The API key.
     */
    public String getAPIKey() {
        return apiKey;
    }

    /**
     * Get the accurate SGPS fix timeout.
     * 
     * @return Accurate SGPS fix timeout.
     */
    public int getAccurateSGPSFixTimeout() {
        // Every int timing getter follows this rule: a stored value of 0 or less returns the
        // default. Values are milliseconds; here 120 * 1000 = 120000 ms.
        return accurateSGPSFixTimeout > 0 ? accurateSGPSFixTimeout : DEFAULT_ACCURATE_SGPS_FIX_TIMEOUT;
    }

    /**
     * Get allow mock location flag
     * 
     * @return Allow mock location flag
     */
    public boolean getAllowMockLocation() {
        return allowMockLocation;
    }

    /**
     * Get the alternate GPS location provider.
     * 
     * @return An optional alternate SGPS location provider.
     */
    public SettingsAccess getAlternateGPSLocationProvider() {
        return mAGPSProvider;
    }

    /**
     * Gets cellIDRequestTimer value
     * 
     * @return The time out value
     */
    public int getCellIDRequestTimer() {
        // The default of 15000 ms is the same as the WiFi scan timer default.
        return cellIDRequestTimer > 0 ? cellIDRequestTimer : DEFAULT_CELL_ID_REQUEST_TIMER;
    }

    /**
     * Get the collect WiFi probes flag.
     * 
     * @return The flag
     */
    public boolean getCollectWiFiProbes() {
        // The stored flag is reported only while isEnabled(42) is false. Otherwise
        // setCollectWiFiProbes(true) still reads back as false.
        return CompressionFactory.getInstance().isEnabled(42) ? false : collectWiFiProbes;
    }

    /**
     * Get the emulation play start
     * 
     * @return The emulation play start
     */
    public int getEmuPlayStart() {
        return emuPlayStart;
    }

    /**
     * Get the max timeout of fast SGPS fix
     * 
     * @return The max fast SGPS fix timeout
     */
    public int getFastSGPSFixTimeout() {
        return fastSGPSFixTimeout > 0 ? fastSGPSFixTimeout : DEFAULT_FAST_SGPS_FIX_TIMEOUT;
    }

    /**
     * Get the current location file name.
     * 
     * @return The file name
     */
    public String getLocationFilename() {
        // Never null, because the field starts as "" and setLocationFilename replaces null with
        // "".
        return locationFilename;
    }

    /**
     * Get max age for fast SGPS fix is valid.
     * 
     * @return Max age for fast SGPS fix is valid.
     */
    public int getMaxFastSGPSAge() {
        return maxFastSGPSAge > 0 ? maxFastSGPSAge : DEFAULT_MAX_FAST_SGPS_AGE;
    }

    /**
     * Get max age for normal accuracy of fast SGPS fix is valid.
     * 
     * @return Max age for normal accuracy of fast SGPS fix is valid.
     */
    public int getMaxNormalSGPSAge() {
        // The default is 2 * 1000 = 2000 ms, shorter than the 15000 ms default for the fast fix
        // age.
        return maxNormalSGPSAge > 0 ? maxNormalSGPSAge : DEFAULT_MAX_NORMAL_SGPS_AGE;
    }

    /**
     * Get WiFi scan result age.
     * 
     * @return WiFi scan result age.
     */
    public int getMaxWiFiAge() {
        return maxWiFiAge > 0 ? maxWiFiAge : DEFAULT_MAX_WIFI_AGE;
    }

    /**
     * Get the time out value for getting network location.
     * 
     * @return The network location's time out.
     */
    public int getNetworkLocationTimeout() {
        // The default is 30 * 1000 = 30000 ms.
        return networkLocationTimeout > 0 ? networkLocationTimeout : DEFAULT_NETWORK_LOCATION_TIMEOUT;
    }

    /**
     * Get max timeout of SGPS fix in normal accuracy.
     * 
     * @return Max timeout of SGPS fix in normal accuracy.
     */
    public int getNormalSGPSFixTimeout() {
        // The default of 8000 ms sits between the fast (1000 ms) and accurate (120000 ms) fix
        // timeout defaults.
        return normalSGPSFixTimeout > 0 ? normalSGPSFixTimeout : DEFAULT_NORMAL_SGPS_FIX_TIMEOUT;
    }

    /**
     * Get flag to use own network location.
     * 
     * @return true if use, otherwise false.
     */
    public boolean getUseOwnNetworkLocation() {
        return useOwnNetworkLocation;
    }

    /**
     * Get the warm up fix time out.
     * 
     * @return The warm up fix time out.
     */
    public int getWarmupFixTimeout() {
        // The default is 180 * 1000 = 180000 ms, three minutes.
        return warmupFixTimeout > 0 ? warmupFixTimeout : DEFAULT_WARMUP_FIX_TIMEOUT;
    }

    /**
     * Get the WiFi network's scan timeout.
     * 
     * @return The WiFi network's scan timeout.
     */
    public int getWiFiNetworkScanTimeout() {
        // The default is 3 * 2000 = 6000 ms.
        return wiFiNetworkScanTimeout > 0 ? wiFiNetworkScanTimeout : DEFAULT_WIFI_NETWORK_SCAN_TIMEOUT;
    }

    /**
     * Get WiFi scan timer.
     * 
     * @return WiFi scan timer.
     */
    public int getwiFiScanTimer() {
        return wiFiScanTimer > 0 ? wiFiScanTimer : DEFAULT_WIFI_SCAN_TIMER;
    }

    /**
     * Set the location accuracy.
     * 
     * @param value The location accuracy.
     */
    public void setAccuracy(float value) {
        // A negative value stores the default. 0 is stored as given, but getAccuracy still returns
        // the default for it.
        accuracy = value >= 0 ? value : DEFAULT_ACCURACY;
    }

    /**
     * Is in emulation mode?
     * 
     * @return True if be in emulation mode, false otherwise.
     */
    public boolean isEmulationMode() {
        return emulationMode;
    }

    /**
     * Is in loop mode?.
     * 
     * @return True if be in loop mode, false otherwise.
     */
    public boolean isLoopMode() {
        return loopMode;
    }

    /**
     * Is roaming.
     * 
     * @return True if is roaming, false otherwise.
     */
    public boolean isRoaming() {
        return roaming;
    }

    /**
     * Do the Warm up fix?
     * 
     * @return True if do, false otherwise.
     */
    public boolean isWarmUpFix() {
        return warmUpFix;
    }

    /**
     * Set the API key for network location.
     * 
     * @param key The API key.
     */
    public void setAPIKey(String key) {
        apiKey = key;
    }

    /**
     * Set the accurate SGPS fix timeout.(ms)
     * 
     * @param time Accurate SGPS fix timeout.
     */
    public void setAccurateSGPSFixTimeout(int time) {
        // There is no range check; a value of 0 or less brings back the default through the
        // getter.
        accurateSGPSFixTimeout = time;
    }

    /**
     * Set the allow mock location.
     * 
     * @param value Set the allow mock location flag
     */
    public void setAllowMockLocation(boolean value) {
        allowMockLocation = value;
    }

    /**
     * Set the alternate GPS location provider.
     * 
     * @param value A alternate SGPS location provider.
     */
    public void setAlternateGPSLocationProvider(SettingsAccess value) {
        mAGPSProvider = value;
    }

    /**
     * Sets cellIDRequestTimer value.
     * 
     * @param time The time out value(in milliseconds)
     */
    public void setCellIDRequestTimer(int time) {
        cellIDRequestTimer = time;
    }

    /**
     * Set the collect WiFi probes flag.
     * 
     * @param enable The boolean value for whether to collect Wi-Fi probes.
     */
    public void setCollectWiFiProbes(boolean enable) {
        collectWiFiProbes = enable;
    }

    /**
     * Set the emulation play start.
     * 
     * @param start The emulation play start
     */
    public void setEmuPlayStart(int start) {
        emuPlayStart = start;
    }

    /**
     * Sets is in the emulation mode.
     * 
     * @param emulate The emulation mode flag
     */
    public void setEmulationMode(boolean emulate) {
        emulationMode = emulate;
    }

    /**
     * Sets the max timeout value for SGPS fix in fast accuracy.(ms)
     * 
     * @param time The time out value
     */
    public void setFastSGPSFixTimeout(int time) {
        fastSGPSFixTimeout = time;
    }

    /**
     * Set the location file name.
     * 
     * @param name The location file name
     */
    public void setLocationFilename(String name) {
        // Turns null into "" so that getLocationFilename never returns null.
        locationFilename = name == null ? "" : name;
    }

    /**
     * Set the loop mode flag.
     * 
     * @param value The loop mode flag.
     */
    /**
     * Get the Android context of the location provider.
     * 
     * @return The context, or null when none is set.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Set the Android context of the location provider.
     * 
     * @param context The application's context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setLoopMode(boolean value) {
        loopMode = value;
    }

    /**
     * Set max age for using fast SGPS fix.
     * 
     * @param age Max age for using fast SGPS fix.
     */
    public void setMaxFastSGPSAge(int age) {
        maxFastSGPSAge = age;
    }

    /**
     * Set max age for using normal accuracy of fast SGPS fix.
     * 
     * @param age Max age for using normal accuracy of fast SGPS fix.
     */
    public void setMaxNormalSGPSAge(int age) {
        maxNormalSGPSAge = age;
    }

    /**
     * Set WiFi scan result age.
     * 
     * @param age WiFi scan result age.
     */
    public void setMaxWiFiAge(int age) {
        maxWiFiAge = age;
    }

    /**
     * Set the time-out value for getting network location. It is optional; a
     * value of 0 or less uses the default.
     * 
     * @param time The network location's time out.
     */
    public void setNetworkLocationTimeout(int time) {
        networkLocationTimeout = time;
    }

    /**
     * Set max timeout value for SGPS fix in normal accuracy.(ms)
     * 
     * @param time Max timeout value of SGPS fix in normal accuracy.
     */
    public void setNormalSGPSFixTimeout(int time) {
        normalSGPSFixTimeout = time;
    }

    /**
     * Sets the roaming flag.
     * 
     * @param roaming The roaming flag
     */
    public void setRoaming(boolean roaming) {
        this.roaming = roaming;
    }

    /**
     * Set if using own network location.
     * 
     * @param use A flag indicate if using own network location.
     */
    public void setUseOwnNetworkLocation(boolean use) {
        useOwnNetworkLocation = use;
    }

    /**
     * Sets warm up fix flag.
     * 
     * @param value The warm up fix flag
     */
    public void setWarmUpFix(boolean value) {
        warmUpFix = value;
    }

    /**
     * Set the warm up fix time out.
     * 
     * @param time The warm up fix time out
     */
    public void setWarmupFixTimeout(int time) {
        warmupFixTimeout = time;
    }

    /**
     * Set the WiFi network's scan timeout.
     * 
     * @param time The WiFi network's scan timeout.
     */
    public void setWiFiNetworkScanTimeout(int time) {
        wiFiNetworkScanTimeout = time;
    }

    /**
     * Set WiFi scan timer.
     * 
     * @param timer WiFi scan timer.
     */
    public void setWiFiScanTimer(int timer) {
        wiFiScanTimer = timer;
    }

}
