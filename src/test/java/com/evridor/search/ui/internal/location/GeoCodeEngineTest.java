/*
 * Geocodes a structured address through GeoCodeEngine against a local StubServer. A second request
 * made while the first is still in progress must produce neither an answer nor an error. The
 * anonymous GeocodeListener appends each answer to the list field and stores any error in the
 * error field; its other callbacks do nothing. After polling until the first answer or an error
 * appears, the test waits another 200 ms and idles once more, so a late answer to the second
 * request would still be counted.
 */
package com.evridor.search.ui.internal.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Address;
import com.evridor.common.geocode.GeocodeInformation;
import com.evridor.common.geocode.GeocodeListener;
import com.evridor.common.geocode.GeocodeRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** An address is looked up through the search SDK; the server stand-in answers from its places. */
@RunWith(RobolectricTestRunner.class)
public class GeoCodeEngineTest {
    /**
     * These are instance fields; JUnit builds a new test instance for every test method, so the
     * list starts empty each time.
     */
    private final List<GeocodeInformation> answers = new ArrayList<>();
    private LTKException error;

    @Test
    public void anAddressFindsItsPlaceAndARequestInProgressRefusesAnother() throws Exception {
        try (StubServer server = StubServer.start()) {
            // This context is built without the country argument that the other SDK tests pass.
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(),
                    "en");
            GeocodeListener listener = new GeocodeListener() {
                public void onGeocode(GeocodeInformation information, GeocodeRequest request) {
                    answers.add(information);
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
            };
            // The address is given as parts; the two null arguments are left unset.
            GeoCodeEngine.requestGeoCode(ctx, new Address("210", "Main St", "Cedar Harbor", "WA", null, null), listener);
            // refused while the first is in progress
            GeoCodeEngine.requestGeoCode(ctx, "402 Harbor Rd", listener);
            long end = System.currentTimeMillis() + 10000;
            // The loop sleeps before idling, giving the request thread a head start before each
            // drain of the main looper; it gives up after 10 s.
            while (answers.isEmpty() && error == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This extra wait is what lets the size check below catch a second answer arriving
            // just after the first.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(error);
            assertEquals(1, answers.size());
            GeocodeInformation found = answers.get(0);
            assertEquals(1, found.getResultCount());
            assertEquals("Main St", found.getLocation(0).getStreet());
            // A 1e-4 tolerance means both coordinates must match the stub's place to the fourth
            // decimal.
            assertEquals(47.0998, found.getLocation(0).getLatitude(), 1e-4);
            assertEquals(-122.2010, found.getLocation(0).getLongitude(), 1e-4);
        }
    }
}
