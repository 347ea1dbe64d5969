package com.jalnetec.app.atlasbook.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.nb.data.Location;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The older core's requests go through the SDK to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderCoreServerTest {

    /** What a request of the older core answered. */
    public static class Answer implements ActivityCallback {
        public volatile Object result;
        public volatile Exception error;
        volatile boolean done;

        public void onResult(int requestId, Object value) {
            result = value;
            done = true;
        }

        public void onError(int requestId, Exception failure) {
            error = failure;
            done = true;
        }
    }

    @After
    public void stopEngine() {
        TestEngine.stop();
    }

    /** Lets the main looper and the request's thread run until the answer comes, or 10 s pass. */
    public static void await(Answer answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!answer.done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", answer.done);
    }

    @Test
    public void theLicenceStaysRefusedAndFeaturesStayLocked() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            AppContext core = AppContext.from(RuntimeEnvironment.getApplication());
            Answer validation = new Answer();
            core.sendRequest(70004, new Object[] { "ABNV5-1234567" }, validation);
            await(validation);
            assertNull(validation.result);
            assertNotNull(validation.error);

            assertFalse(FeatureManager.getInstance().isEnabled("NAVITRF"));
            final int[] status = { -1 };
            FeatureRequest request = new FeatureRequest(RuntimeEnvironment.getApplication());
            FeatureManager.getInstance().requestFeature("NAVITRF", request, null, new FeatureCallback() {
                public void post(FeatureRequest r, int s) {
                    status[0] = s;
                }
            }, true, request);
            assertEquals(FeatureCallback.insufficientLicense, status[0]);
            assertTrue(FeatureManager.getInstance().getPendingRequest() == request);
        }
    }

    @Test
    public void aTypedAddressIsGeocodedIntoTheCacheAndAPositionBackIntoAPlace() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            AppContext core = AppContext.from(RuntimeEnvironment.getApplication());
            Location typed = new Location();
            typed.setFreeform("402 Harbor Rd");
            Answer found = new Answer();
            core.sendRequest(8003, new Object[] { typed }, found);
            await(found);
            assertNull(found.error);
            int key = ((LookupResult) found.result).getCacheKey();
            assertTrue(key != LookupResult.NO_RESULTS);
            Location first = (Location) core.getCacheManager().getEntry(key).getLocations().get(Integer.valueOf(0));
            assertEquals(47.1, first.getLatitude(), 0.1);
            assertEquals(-122.2, first.getLongitude(), 0.1);

            Answer address = new Answer();
            core.sendRequest(8001, new Object[] { first.getLatitude(), first.getLongitude() }, address);
            await(address);
            assertNull(address.error);
            assertEquals("Harbor Rd", ((com.jalnetec.nb.data.Place) address.result).getLocation().getStreet());

            Answer unknown = new Answer();
            core.sendRequest(12345, null, unknown);
            assertNotNull(unknown.error);
        }
    }
}
