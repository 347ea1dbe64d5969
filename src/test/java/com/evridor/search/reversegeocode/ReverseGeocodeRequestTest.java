/*
 * Checks that reverse geocoding two nearby points through ReverseGeocodeRequest gives each point's
 * street, and the first point's city, from a StubServer. The helper resets found and starts a
 * request whose listener writes found or error into instance fields. It then pumps the Robolectric
 * main looper for up to ten seconds until one of them is set.
 */
package com.evridor.search.reversegeocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The address at a point comes from the server stand-in to the caller's listener. */
@RunWith(RobolectricTestRunner.class)
public class ReverseGeocodeRequestTest {
    /**
     * Shared between the listener and the polling loop. The helper clears found before each
     * request, so the second lookup cannot return the first answer.
     */
    private MapLocation found;
    private LTKException error;

    @Test
    public void addressAtAPointReachesTheListener() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(),
                    "en");
            // The first point, 47.1002, -122.2045, must resolve to Main St in Cedar Harbor.
            MapLocation main = reverseGeocode(ctx, 47.1002, -122.2045);
            assertEquals("Main St", main.getStreet());
            assertEquals("Cedar Harbor", main.getCity());
            // another position, another answer: the nearest place's address
            assertEquals("Harbor Rd", reverseGeocode(ctx, 47.1081, -122.1906).getStreet());
        }
    }

    private MapLocation reverseGeocode(LTKContext ctx, double lat, double lon) throws Exception {
        found = null;
        // false is passed as the fourth argument. Only onReverseGeocode and onRequestError record
        // anything; the other callbacks are empty.
        ReverseGeocodeRequest request = new ReverseGeocodeRequest(ctx, lat, lon, false,
                new ReverseGeocodeListener() {
                    public void onReverseGeocode(ReverseGeocodeInformation information, ReverseGeocodeRequest r) {
                        found = information.getMapLocation();
                    }

                    public void onRequestStart(LTKRequest r) {
                    }

                    public void onRequestProgress(int progress, LTKRequest r) {
                    }

                    public void onRequestComplete(LTKRequest r) {
                    }

                    public void onRequestCancelled(LTKRequest r) {
                    }

                    public void onRequestError(LTKException e, LTKRequest r) {
                        error = e;
                    }

                    public void onRequestTimeOut(LTKRequest r) {
                    }
                });
        // startRequest returns at once, and the answer arrives through the listener.
        request.startRequest();
        // Polls every 20 ms, idling the main looper after each sleep so callbacks queued there
        // run.
        long end = System.currentTimeMillis() + 10000;
        while (found == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any error fails the test with its message before the missing-address check runs.
        assertNull(error);
        assertTrue("no address came", found != null);
        return found;
    }
}
