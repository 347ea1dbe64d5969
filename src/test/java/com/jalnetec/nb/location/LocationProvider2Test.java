package com.jalnetec.nb.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.evridor.common.LTKContext;

import java.util.ArrayList;
import java.util.List;

import ltk.sdk.Fix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Location fixes from Android's LocationManager, one-shot and tracking (JOBS 30). */
@RunWith(RobolectricTestRunner.class)
public class LocationProvider2Test {

    static class Recorder implements MaterialInfo {
        final List<Fix> fixes = new ArrayList<Fix>();
        final List<Integer> errors = new ArrayList<Integer>();

        public void onLocationUpdate(Fix fix) {
            fixes.add(fix);
        }

        public void onLocationError(int errCode) {
            errors.add(errCode);
        }

        public void providerStateChanged(int providerState) {
        }

        public void onFixStatusChanged(int fixStatus) {
        }
    }

    private LocationManager manager;
    private LocationProvider2 provider;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new LTKContext(app, "token.127.0.0.1:9", "en");
        manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LocationSettings settings = LocationSettings.getDefaultInstance();
        settings.setContext(app);
        provider = LocationProvider2.getInstance(settings);
    }

    @After
    public void tearDown() {
        provider.onDestroy();
    }

    private void gps(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneShotTakesTheNextFixAndTrackingTakesEveryFix() throws Exception {
        Recorder once = new Recorder();
        Recorder tracking = new Recorder();
        provider.requestLocation(once, LocationProvider2.LOCATION_FIX_ACCURATE);
        provider.startTracking(tracking);

        gps(37.4, -122.1);
        gps(37.5, -122.2);

        assertEquals(1, once.fixes.size());
        assertEquals(37.4, once.fixes.get(0).getLatitude(), 1e-9);
        assertEquals(1, once.fixes.get(0).getLocationType());
        assertEquals(2, tracking.fixes.size());
        assertEquals(-122.2, tracking.fixes.get(1).getLongitude(), 1e-9);
        assertEquals(LocationProvider2.STATE_TRACKING_GPS, provider.getState());
        provider.stopTracking(tracking);
        assertEquals(LocationProvider2.STATE_INITIALIZED, provider.getState());
    }

    @Test
    public void lastLocationIsTheLatestFixOrAnErrorWithoutOne() throws Exception {
        Recorder none = new Recorder();
        provider.requestLastLocation(none);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(none.fixes.isEmpty());
        assertEquals(1, none.errors.size());

        gps(48.1, 11.6);
        Recorder last = new Recorder();
        provider.requestLastLocation(last);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(48.1, last.fixes.get(0).getLatitude(), 1e-9);
    }

    @Test
    public void gpsOffIsAnErrorAndDestroyGivesANewProvider() throws Exception {
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Recorder once = new Recorder();
        provider.requestLocation(once, LocationProvider2.LOCATION_FIX_FAST);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(once.fixes.isEmpty());
        assertEquals(1, once.errors.size());

        provider.onDestroy();
        LocationProvider2 next = LocationProvider2.getInstance(LocationSettings.getDefaultInstance());
        assertNotSame(provider, next);
        provider = next;
    }
}
