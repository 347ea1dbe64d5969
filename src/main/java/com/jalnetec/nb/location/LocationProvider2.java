package com.jalnetec.nb.location;

import com.jalnetec.nb.LifecycleListener;

import ltk.sdk.CompressionFactory;
import ltk.sdk.LocationProviderImpl;

/**
 * LocationProvider2 is an abstract class you can use to get the location. The
 * actual implementation will call the local platform location mechanism.
 */
public abstract class LocationProvider2 implements LifecycleListener {

    public static final String PROVIDER_NAME = "Real GPS";

    /**
     * Constant indicates that the location provider has not been initializing
     */
    public static final int STATE_UNDEFINED = 0;

    /**
     * Constant indicates that the location provider is initializing
     */
    public static final int STATE_INITIALIZE_PENDING = 1;

    /**
     * Constant indicates that the location provider is pending be destroyed
     */
    public static final int STATE_DESTROY_PENDING = 2;

    /**
     * Constant indicates that the location provider has just been initialized
     * and ready for action.
     */
    public static final int STATE_INITIALIZED = 3;

    /**
     * Constant Indicates that the location provider is tracking by network.
     */
    public static final int STATE_TRACKING_NETWORK = 4;

    /**
     * Constant Indicates that the location provider is tracking by GPS.
     */
    public static final int STATE_TRACKING_GPS = 5;

    /**
     * Constant Indicates that the location provider has been suspended.
     */
    public static final int STATE_SUSPENDED = 6;

    /**
     * Constant Indicates that the location provider is in the process of being
     * resumed.
     */
    public static final int STATE_RESUME = 7;

    /**
     * Constant Indicates that the location provider is temporarily
     * unavailable.
     */
    public static final int STATE_TEMPORARILY_UNAVAILABLE = 8;

    /**
     * Constant Indicates that the location provider is out of service.
     */
    public static final int STATE_OUT_OF_SERVICE = 9;

    /**
     * STATE_ACTIVE equals STATE_INITIALIZED (3) and STATE_IDLE equals STATE_TRACKING_NETWORK (4),
     * so a getState() value of 3 or 4 matches two names.
     */
    public static final int STATE_ACTIVE = 3;

    public static final int STATE_IDLE = 4;

    /**
     * Fix levels, ordered from fastest (0) to most accurate (2).
     */
    public static final int LOCATION_FIX_FAST = 0;

    public static final int LOCATION_FIX_NORMAL = 1;

    public static final int LOCATION_FIX_ACCURATE = 2;

    private static LocationProvider2 instance = null;

    /**
     * Synchronized so that concurrent first calls create and register only one provider.
     * Registration with CompressionFactory happens only when the provider is created.
     */
    public static synchronized LocationProvider2 getInstance(LocationSettings settings) throws NBLocationException {
        if (instance == null) {
            instance = new LocationProviderImpl(settings);
            
            CompressionFactory.getInstance().register(instance);

        }
        // On later calls the settings argument does not replace the provider's settings. Only a
        // different location file name is copied across, and only when both settings objects are
        // non-null.
        if (instance.settings != null && settings != null) {
            // getLocationFilename never returns null, because the field starts as "" and
            // setLocationFilename turns null into "", so equals is never called on null here.
            if (!instance.settings.getLocationFilename().equals(settings.getLocationFilename())) {
                instance.settings.setLocationFilename(settings.getLocationFilename());
            }
        }
        return instance;
    }

    protected LocationSettings settings = null;

    /**
     * Destroys the shared provider when the event code is 1.
     */
    @Override
    public void onLifecycleEvent(short code) {

        // Code 1 destroys the shared provider and clears the reference, so the next getInstance
        // call builds and registers a new one.
        if (code == 1) {
            synchronized (LocationProvider2.class) {
                LocationProvider2 c = instance;
                if (c != null) {
                    c.onDestroy();
                }
                instance = null;
            }
        }
    }

    /**
     * Adds a listener to be used for location updates.
     * 
     * @param listener listener object to register
     */
    public abstract void addListener(MaterialInfo listener) throws NBLocationException;

    /**
     * Request user location.
     * 
     * @param listener MaterialInfo object for fix result
     * @param fixCode
     */
    public abstract void requestLocation(MaterialInfo listener, int fixCode) throws NBLocationException;

    /**
     * Request the last known location.
     * 
     * @param listener MaterialInfo object for the fix, or an error when none is known
     */
    public abstract void requestLastLocation(MaterialInfo listener) throws NBLocationException;

    /**
     * Remove the listener specified from the list of listeners.
     * 
     * @param listener listener object to remove.
     */
    public abstract void removeListener(MaterialInfo listener);

    /**
     * Start the location tracking.
     * 
     * @param listener listener to notify
     * @throws NBLocationException this exception indicates that the location
     *             cannot be fetched.
     */
    public abstract void startTracking(MaterialInfo listener) throws NBLocationException;

    /**
     * Stop the location tracking.
     * 
     * @param listener listener to notify
     */
    public abstract void stopTracking(MaterialInfo listener) throws NBLocationException;

    /**
     * Get provider's current state, one of the STATE_ constants.
     * 
     * @return state of this provider.
     */
    public abstract int getState();

    /**
     * Clean up resource. Should be called immediately after stopTracking(). Subclasses release
     * their own resources and call this, which drops the shared instance.
     */
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
    }
}
