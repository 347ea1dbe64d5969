/*
 * Serves location requests from Android's LocationManager for the shared location provider.
 * requestLocation answers from the newer of the GPS and network last known fixes when that fix is
 * young enough for the fix level; otherwise it starts a OneShot that waits for the next GPS fix
 * until the level's timeout. requestLastLocation answers with any last known fix. startTracking
 * turns on GPS updates, or file playback in emulation mode, when the first tracking listener
 * arrives, and stopTracking turns them off when the last one leaves. Each fix, error and state
 * change is posted to the main looper after its recipients are copied under the object's lock.
 */
package ltk.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jalnetec.nb.location.LocationProvider2;
import com.jalnetec.nb.location.LocationSettings;
import com.jalnetec.nb.location.MaterialInfo;
import com.jalnetec.nb.location.NBLocationException;
import com.jalnetec.pal.android.gps.EmulatedGPSProvider;

import java.util.Vector;

/**
 * The location provider on Android's LocationManager. A one-shot request takes a recent enough
 * last known fix (GPS first, then network) or waits for the next GPS fix, up to the settings'
 * timeout of its fix level; tracking takes every GPS fix until the last tracking listener
 * stops. In emulation mode tracking plays the settings' GPS file (EmulatedGPSProvider) instead.
 * Fixes and errors are reported on the main looper.
 */
public class LocationProviderImpl extends LocationProvider2 {

    /** Location type of a fix from GPS. */
    static final int TYPE_GPS = 1;

    /** Location type of a fix from the network. */
    static final int TYPE_NETWORK = 2;

    /**
     * Never null once the constructor returns, because the constructor throws rather than leave
     * the provider without a manager.
     */
    private final LocationManager manager;
    /**
     * Every callback to a listener is posted here, so listeners are called on the main thread
     * whatever thread made the request.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Listeners added with addListener hear tracking fixes, tracking errors and state changes, but
     * not one-shot results, which go only to the requesting listener.
     */
    private final Vector listeners = new Vector();
    /**
     * Duplicates are kept out, so one stopTracking call removes a listener however many times it
     * started tracking.
     */
    private final Vector trackingListeners = new Vector();
    /**
     * The one-shot requests still waiting. The callback that takes a request off this list is the
     * only one that reports it, so a fix, a timeout and a disabled provider cannot all reach the
     * listener.
     */
    private final Vector oneShots = new Vector();
    /**
     * Guarded by this object's lock. It moves between STATE_INITIALIZED and STATE_TRACKING_GPS,
     * and onDestroy sets it to STATE_UNDEFINED.
     */
    private int state;
    /** The GPS file being played back while tracking in emulation mode, or null. */
    private EmulatedGPSProvider playback;

    /**
     * The single LocationListener for tracking; it is registered for real GPS and also fed by
     * emulated playback, and each fix goes to the tracking and added listeners together.
     */
    private final LocationListener trackingUpdates = new LocationListener() {
        public void onLocationChanged(Location location) {
            notifyFix(toFix(location), all());
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
            // GPS switched off during tracking is reported as an error to all listeners, but the
            // state stays STATE_TRACKING_GPS until they stop.
            notifyError(NBLocationException.mapErrorCode(NBLocationException.ERROR_SERVICE_UNAVAILABLE), all());
        }
    };

    public LocationProviderImpl(LocationSettings settings) throws NBLocationException {
        this.settings = settings;
        Context context = settings.getContext();
        // A missing context and a missing location service both end in ERROR_NOT_SUPPORTED.
        manager = context == null ? null
                : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            throw new NBLocationException(NBLocationException.ERROR_NOT_SUPPORTED);
        }
        state = STATE_INITIALIZED;
    }

    @Override
    public synchronized void addListener(MaterialInfo listener) {
        // Adding the same listener twice keeps one entry, so it is told once of each event.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    @Override
    public synchronized void removeListener(MaterialInfo listener) {
        listeners.removeElement(listener);
    }

    @Override
    public void requestLocation(MaterialInfo listener, int fixCode) throws NBLocationException {
        // A null listener or a fix code outside LOCATION_FIX_FAST to LOCATION_FIX_ACCURATE throws,
        // instead of being reported through the listener.
        if (listener == null || fixCode < LOCATION_FIX_FAST || fixCode > LOCATION_FIX_ACCURATE) {
            throw new NBLocationException(NBLocationException.ERROR_INVALID_REQUEST);
        }
        Location last = lastKnown();
        // A known fix serves when its age fits the level: with a normal max age of 30000 ms, a fix
        // taken 12000 ms ago is handed over at once, while one taken 45000 ms ago sends the
        // request on to GPS.
        if (last != null && age(last) <= maxAge(fixCode)) {
            notifyFix(toFix(last), single(listener));
            return;
        }
        // Without GPS the failure is posted to the listener rather than thrown, unlike
        // startTracking, which throws for the same cause.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            notifyError(NBLocationException.mapErrorCode(NBLocationException.ERROR_SERVICE_UNAVAILABLE),
                    single(listener));
            return;
        }
        new OneShot(listener, fixCode).start();
    }

    @Override
    public void requestLastLocation(MaterialInfo listener) throws NBLocationException {
        if (listener == null) {
            throw new NBLocationException(NBLocationException.ERROR_INVALID_REQUEST);
        }
        // Any last known fix is accepted here, however old; the listener gets an error only when
        // neither GPS nor network has one.
        Location last = lastKnown();
        if (last != null) {
            notifyFix(toFix(last), single(listener));
        } else {
            notifyError(NBLocationException.mapErrorCode(NBLocationException.ERROR_SERVICE_UNAVAILABLE),
                    single(listener));
        }
    }

    @Override
    public void startTracking(MaterialInfo listener) throws NBLocationException {
        if (listener == null) {
            throw new NBLocationException(NBLocationException.ERROR_INVALID_REQUEST);
        }
        // The GPS check comes before any state change, so a refused start leaves the listener
        // unregistered; it applies in emulation mode too.
        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            throw new NBLocationException(
                    NBLocationException.mapErrorCode(NBLocationException.ERROR_SERVICE_UNAVAILABLE));
        }
        boolean first;
        synchronized (this) {
            if (!trackingListeners.contains(listener)) {
                trackingListeners.addElement(listener);
            }
            // Read and set under the lock, so when two threads start at once only one of them sees
            // the first start and sets up updates.
            first = state != STATE_TRACKING_GPS;
            state = STATE_TRACKING_GPS;
        }
        if (first) {
            // Playback runs only with emulation on and a nonempty file name; otherwise real GPS
            // updates are requested, even in emulation mode.
            if (settings.isEmulationMode() && settings.getLocationFilename().length() > 0) {
                playback = new EmulatedGPSProvider(settings.getContext(), settings.getLocationFilename(),
                        new EmulatedGPSProvider.EmulateGPSListener() {
                            public void onGetGPSFixEvent(final Location location) {
                                // Null playback fixes are dropped, and the rest are posted so that
                                // trackingUpdates runs on the main looper like real GPS fixes.
                                if (location != null) {
                                    handler.post(new Runnable() {
                                        public void run() {
                                            trackingUpdates.onLocationChanged(location);
                                        }
                                    });
                                }
                            }
                        }, 0, 0);
                playback.startTracking();
            } else {
                // Zero minimum time and distance ask for every fix GPS produces.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, trackingUpdates,
                        Looper.getMainLooper());
            }
            // Only the first start is announced; listeners that join tracking already under way
            // hear no state change.
            notifyState(STATE_TRACKING_GPS, all());
        }
    }

    @Override
    public void stopTracking(MaterialInfo listener) {
        boolean last;
        Vector told;
        synchronized (this) {
            // the listeners as they were, so the one that stops hears the stop as it heard the start
            told = all();
            trackingListeners.removeElement(listener);
            // Tracking ends only when the last tracking listener leaves; removing a listener that
            // never started tracking changes nothing else.
            last = trackingListeners.isEmpty() && state == STATE_TRACKING_GPS;
            if (last) {
                state = STATE_INITIALIZED;
            }
        }
        if (last) {
            // Both the GPS subscription and any playback are stopped, whichever of the two was
            // started.
            manager.removeUpdates(trackingUpdates);
            stopPlayback();
            // The stop notice is posted outside the lock, to the snapshot taken before the
            // removal.
            notifyState(STATE_INITIALIZED, told);
        }
    }

    @Override
    public synchronized int getState() {
        return state;
    }

    @Override
    public void onDestroy() {
        manager.removeUpdates(trackingUpdates);
        stopPlayback();
        synchronized (this) {
            // Each waiting one-shot is cancelled before the list is cleared, so none of them
            // reports afterwards: its finish no longer finds it in the list.
            for (int i = 0; i < oneShots.size(); i++) {
                ((OneShot) oneShots.elementAt(i)).cancel();
            }
            oneShots.removeAllElements();
            trackingListeners.removeAllElements();
            listeners.removeAllElements();
            state = STATE_UNDEFINED;
        }
        super.onDestroy();
    }

    private synchronized void stopPlayback() {
        // Synchronized, so stopTracking and onDestroy cannot both stop the same playback.
        if (playback != null) {
            playback.stopTracking();
            playback = null;
        }
    }

    /** The newest last known fix of GPS and network, or null. */
    private Location lastKnown() {
        Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Location network = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (gps == null) {
            return network;
        }
        if (network == null) {
            return gps;
        }
        // Ties go to GPS: with both fixes at time 1000, GPS is returned; a network fix at 1001
        // wins.
        return network.getTime() > gps.getTime() ? network : gps;
    }

    private static long age(Location location) {
        // Measured against the wall clock, so a fix time ahead of the clock gives a negative age.
        return System.currentTimeMillis() - location.getTime();
    }

    /** How old a known fix may be for each fix level; an accurate fix is always a new one. */
    private long maxAge(int fixCode) {
        switch (fixCode) {
        case LOCATION_FIX_FAST:
            return settings.getMaxFastSGPSAge();
        case LOCATION_FIX_NORMAL:
            return settings.getMaxNormalSGPSAge();
        default:
            // For accurate requests -1 means no known fix dated at or before the current time
            // qualifies, so a new GPS fix is awaited.
            return -1;
        }
    }

    private long timeout(int fixCode) {
        switch (fixCode) {
        case LOCATION_FIX_FAST:
            return settings.getFastSGPSFixTimeout();
        case LOCATION_FIX_NORMAL:
            return settings.getNormalSGPSFixTimeout();
        default:
            // Every code other than fast and normal takes the accurate timeout.
            return settings.getAccurateSGPSFixTimeout();
        }
    }

    static Fix toFix(Location location) {
        Fix fix = new Fix();
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        fix.setAltitude(location.getAltitude());
        fix.setHeading(location.getBearing());
        fix.setHorizontalVelocity(location.getSpeed());
        fix.setGpsTime(location.getTime());
        // Accuracy is truncated to whole meters, so 12.7 m becomes 12.
        fix.setAccuracy((int) location.getAccuracy());
        if (location.getExtras() != null) {
            // A missing satellites entry reads as 0 from the Bundle.
            fix.setNumberOfSatellites(location.getExtras().getInt("satellites"));
        }
        fix.setValid(true);
        // A fix is typed network only when its provider is the network provider; any other
        // provider name counts as GPS.
        fix.setLocationType(LocationManager.NETWORK_PROVIDER.equals(location.getProvider())
                ? TYPE_NETWORK : TYPE_GPS);
        return fix;
    }

    /**
     * Wraps one listener so that a request's result goes through the same posting path as
     * broadcasts.
     */
    private static Vector single(MaterialInfo listener) {
        Vector v = new Vector();
        v.addElement(listener);
        return v;
    }

    private void notifyFix(final Fix fix, Vector targets) {
        final Object[] copy;
        synchronized (this) {
            // The recipients are copied under the lock, so listeners added or removed before the
            // runnable runs do not change who is told.
            copy = targets.toArray();
        }
        handler.post(new Runnable() {
            public void run() {
                for (int i = 0; i < copy.length; i++) {
                    ((MaterialInfo) copy[i]).onLocationUpdate(fix);
                }
            }
        });
    }

    private void notifyError(final int code, Vector targets) {
        final Object[] copy;
        synchronized (this) {
            copy = targets.toArray();
        }
        handler.post(new Runnable() {
            public void run() {
                for (int i = 0; i < copy.length; i++) {
                    ((MaterialInfo) copy[i]).onLocationError(code);
                }
            }
        });
    }

    /** The tracking listeners and the added listeners, each once. */
    private synchronized Vector all() {
        // Tracking listeners come first, so a listener that also was added hears each event once,
        // in its tracking position.
        Vector all = new Vector(trackingListeners);
        for (int i = 0; i < listeners.size(); i++) {
            if (!all.contains(listeners.elementAt(i))) {
                all.addElement(listeners.elementAt(i));
            }
        }
        return all;
    }

    private void notifyState(final int newState, Vector targets) {
        // Copied without the lock, because both callers pass a vector from all(), which is already
        // a fresh copy.
        final Object[] copy = targets.toArray();
        handler.post(new Runnable() {
            public void run() {
                for (int i = 0; i < copy.length; i++) {
                    ((MaterialInfo) copy[i]).providerStateChanged(newState);
                }
            }
        });
    }

    /** One outstanding one-shot request: the next GPS fix, or a timeout error. */
    private class OneShot implements LocationListener, Runnable {
        private final MaterialInfo listener;
        private final int fixCode;

        OneShot(MaterialInfo listener, int fixCode) {
            this.listener = listener;
            this.fixCode = fixCode;
        }

        void start() {
            synchronized (LocationProviderImpl.this) {
                // Listed before subscribing, so a fix delivered right after the subscription
                // already finds the request in oneShots.
                oneShots.addElement(this);
            }
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, this,
                    Looper.getMainLooper());
            // The request is its own timeout: after timeout(fixCode) ms run() reports
            // ERROR_TIMEOUT, unless a fix came first.
            handler.postDelayed(this, timeout(fixCode));
        }

        void cancel() {
            manager.removeUpdates(this);
            handler.removeCallbacks(this);
        }

        /**
         * Unsubscribes and drops the timeout first, then reports whether this call took the
         * request off the list; only a caller that gets true may notify.
         */
        private boolean finish() {
            cancel();
            synchronized (LocationProviderImpl.this) {
                return oneShots.removeElement(this);
            }
        }

        /**
         * The first GPS fix ends the request, whatever its accuracy.
         */
        public void onLocationChanged(Location location) {
            if (finish()) {
                notifyFix(toFix(location), single(listener));
            }
        }

        /** The timeout. */
        public void run() {
            if (finish()) {
                notifyError(NBLocationException.mapErrorCode(NBLocationException.ERROR_TIMEOUT),
                        single(listener));
            }
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        public void onProviderEnabled(String provider) {
        }

        public void onProviderDisabled(String provider) {
            if (finish()) {
                notifyError(NBLocationException.mapErrorCode(NBLocationException.ERROR_SERVICE_UNAVAILABLE),
                        single(listener));
            }
        }
    }
}
