/*
 * Robolectric test that starts a stub server and builds an LTKContext whose token points at it. It
 * logs two analytics events, uploads them and waits until the session listener fires. It then
 * checks the uploaded analytics-events queries and the client GUID.
 */
package com.evridor.analytics;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.analytics.AnalyticsSessionListener;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** AnalyticsService events reach the server stand-in on upload. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsServiceTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The token carries the stub's host and port. The context is built only for its side
        // effect; the test keeps no reference to it.
        new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en");
        AnalyticsService.getInstance().loadDefaultHandler();
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Polls for up to ten seconds, running the main looper's queued tasks each round so
     * main-thread callbacks fire. On timeout it returns silently and leaves the asserts to fail.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Joins the query text of every received request of type "analytics-events", so the checks see
     * all uploads together.
     */
    private String uploaded() {
        StringBuilder all = new StringBuilder();
        for (StubServer.Received r : server.received()) {
            if (r.type.equals("analytics-events")) {
                all.append(r.query);
            }
        }
        return all.toString();
    }

    @Test
    public void loggedEventsAreUploadedAndTheSessionIsNamed() throws Exception {
        final byte[][] session = new byte[1][];
        AnalyticsService.getInstance().handleSetAnalyticsSessionListener(new AnalyticsSessionListener() {
            @Override
            public void onSessionCreated(byte[] clientGUID, byte[] sessionGUID) {
                session[0] = clientGUID;
            }
        });
        AnalyticsService.getInstance().handleLogUserAction("nav-trip-overview", null);
        AnalyticsService.getInstance().handleLogSSBClickEvent();
        AnalyticsService.getInstance().handleUploadEvent();

        // The uploaded queries are inspected only after the session listener has fired or the wait
        // has run out.
        waitFor(() -> session[0] != null);
        String sent = uploaded();
        assertTrue(sent, sent.contains("nav-trip-overview"));
        assertTrue(sent, sent.contains("search-box-selected"));
        assertNotNull(session[0]);
        // The client GUID must equal the ASCII bytes of "stub-" plus the server's port, e.g.
        // "stub-8080" for port 8080.
        assertArrayEquals(("stub-" + server.port()).getBytes(StandardCharsets.US_ASCII), session[0]);
    }
}
