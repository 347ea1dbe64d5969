/*
 * Drives LocationProvider with fixes simulated through Robolectric's shadow LocationManager. GPS
 * is enabled before each test, and the provider from getInstance is destroyed after it. Recorder
 * keeps every fix, error code and state change a listener hears. The tests cover one-shot fixes
 * against tracking, emulation mode playing a GPS file, the last known fix, and errors when GPS is
 * off. Simulated fixes reach listeners after the main looper is idled, which gps does for each
 * fix.
 */
package com.evridor.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.LocationManager;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.jalnetec.nb.location.LocationSettings;
import com.jalnetec.pal.android.gps.EmulatedGPSProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** LocationProvider fixes from Android's LocationManager, one-shot and tracking. */
@RunWith(RobolectricTestRunner.class)
public class LocationProviderTest {

    /**
     * A listener that records each callback in arrival order, so tests can count and inspect them
     * afterwards.
     */
    static class Recorder implements LocationListener {
        final List<Location> fixes = new ArrayList<Location>();
        final List<Integer> errors = new ArrayList<Integer>();
        final List<Integer> states = new ArrayList<Integer>();

        public void locationUpdated(Location location) {
            fixes.add(location);
        }

        public void onLocationError(int errorCode) {
            errors.add(errorCode);
        }

        public void providerStateChanged(int newState) {
            states.add(newState);
        }
    }

    private LocationManager manager;
    private LocationProvider provider;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        manager = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A null config gives the plain setup. The emulation test swaps in its own config and
        // rebuilds this one when it is done.
        provider = LocationProvider.getInstance(new LTKContext(app, "token.127.0.0.1:9", "en"), null);
    }

    @After
    public void tearDown() {
        // Destroying the provider keeps the listeners registered in one test from hearing the next
        // test's fixes.
        provider.onDestroy();
    }

    /**
     * Simulates a GPS fix with 8 m accuracy and the current time. It then idles the main looper so
     * the fix is delivered before this returns.
     */
    private void gps(double lat, double lon) {
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(8f);
        l.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneShotTakesTheNextFixAndTrackingTakesEveryFix() throws Exception {
        Recorder once = new Recorder();
        provider.getOneFix(once, LocationProvider.LOCATION_FIX_ACCURATE);
        gps(37.4, -122.1);
        assertEquals(1, once.fixes.size());
        assertEquals(37.4, once.fixes.get(0).getLatitude(), 1e-9);
        assertEquals(1, once.fixes.get(0).getLocationType());

        Recorder tracking = new Recorder();
        provider.startReceivingFixes(tracking);
        gps(37.5, -122.2);
        gps(37.6, -122.3);
        // The one-shot listener is dropped after its first fix, so the tracking fixes do not reach
        // it.
        assertEquals(1, once.fixes.size());
        assertEquals(2, tracking.fixes.size());
        assertEquals(-122.3, tracking.fixes.get(1).getLongitude(), 1e-9);
        assertEquals(LocationProvider.STATE_TRACKING_GPS, provider.getState());
        // the tracking listener heard the provider start tracking
        assertTrue(tracking.states.toString(), tracking.states.contains(LocationProvider.STATE_TRACKING_GPS));
        // a listener still waiting for a fix hears the stop
        Recorder waiting = new Recorder();
        provider.getOneFix(waiting, LocationProvider.LOCATION_FIX_ACCURATE);
        // Removing the only tracker ends tracking. The resulting state change is delivered once
        // the main looper idles, hence the idle before the check.
        provider.stopReceivingFixes(tracking);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waiting.states.toString(), waiting.states.contains(LocationProvider.STATE_INITIALIZED));
    }

    @Test
    public void inEmulationModeTrackingPlaysTheChosenGpsFile() throws Exception {
        // The provider from setUp is released first so that getInstance builds one with the
        // emulation config.
        provider.onDestroy();
        LocationConfig config = LocationConfig.createLocationConfig();
        config.setLocationFilename("gps/cedar-harbor.gps"); // a drive east along Main St
        config.setEmulationMode(true);
        // GPS_INTERVAL is a shared static. 20 ms lets three fixes play within the wait, and the
        // finally block puts back 5000 so later tests are unaffected.
        EmulatedGPSProvider.GPS_INTERVAL = 20;
        try {
            provider = LocationProvider.getInstance(new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:9", "en"), config);
            Recorder tracking = new Recorder();
            provider.startReceivingFixes(tracking);
            long end = System.currentTimeMillis() + 5000;
            // Emulated fixes arrive over time, so the loop idles the looper every 10 ms until
            // three have arrived or five seconds have passed.
            while (tracking.fixes.size() < 3 && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(tracking.fixes.size() >= 3);
            assertEquals(47.1000, tracking.fixes.get(0).getLatitude(), 1e-5);
            assertEquals(-122.2060, tracking.fixes.get(0).getLongitude(), 1e-5);
            assertEquals(2.0, tracking.fixes.get(0).getAccuracy(), 1e-6); // uncertainty index 4
            // The third fix is 0.004 degrees of longitude east of the first one.
            assertEquals(-122.2020, tracking.fixes.get(2).getLongitude(), 1e-5);
        } finally {
            // Undoes every setting touched, on config and on the shared LocationSettings default.
            // It then rebuilds the plain provider that tearDown destroys.
            provider.onDestroy();
            EmulatedGPSProvider.GPS_INTERVAL = 5000;
            config.setLocationFilename("");
            config.setEmulationMode(false);
            LocationSettings.getDefaultInstance().setLocationFilename("");
            LocationSettings.getDefaultInstance().setEmulationMode(false);
            provider = LocationProvider.getInstance(new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:9", "en"), null);
        }
    }

    @Test
    public void lastFixIsTheLatestKnownAndAnErrorWithoutOne() throws Exception {
        Recorder none = new Recorder();
        // No fix has been simulated yet in this test, so the listener gets one error and no fix.
        provider.getLastLocationFix(none);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(none.fixes.isEmpty());
        assertEquals(1, none.errors.size());

        // Once a fix has been simulated, it is the one reported as the last known fix.
        gps(48.1, 11.6);
        Recorder last = new Recorder();
        provider.getLastLocationFix(last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, last.fixes.size());
        assertEquals(48.1, last.fixes.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void gpsOffGivesTheListenerAnError() throws Exception {
        // With the GPS provider disabled, a one-shot request reports one error instead of a fix,
        // delivered after the looper idles.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Recorder once = new Recorder();
        provider.getOneFix(once, LocationProvider.LOCATION_FIX_ACCURATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(once.fixes.isEmpty());
        assertEquals(1, once.errors.size());
    }

    @Test
    public void trackingThatCannotStartIsRefusedAndKeepsNoListener() throws Exception {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Recorder refused = new Recorder();
        try {
            // startReceivingFixes throws LocationException when tracking cannot start.
            provider.startReceivingFixes(refused);
            fail("tracking started with GPS off");
        } catch (LocationException expected) {
        }
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // A second listener starts tracking once GPS is back on. The refused listener getting no
        // fix shows it was never kept.
        provider.startReceivingFixes(new Recorder());
        gps(37.5, -122.2);
        assertTrue(refused.fixes.isEmpty());
    }
}
