/*
 * Sends route and route summary requests between fixed places to a local stub server started per
 * test, and checks the routes that come back. Each request reports through a listener callback;
 * Result and the summary listener store what arrives, and waitFor idles the Robolectric main
 * looper until that happens or 10 s pass. Some tests also inspect server.received() to check what
 * a request sent.
 */
package com.evridor.navigation.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.Preferences;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Route and route summary requests with options against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RouteRequestTest {

    private StubServer server;
    private LTKContext context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Points this context at the server started just above through its loopback address and
        // port.
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Ends silently after 10000 ms; each test asserts afterward, so a request that never reports
     * fails there rather than here.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Wraps a latitude and longitude in a named Place for use as origin or destination.
     */
    static Place place(String name, double lat, double lon) {
        MapLocation loc = new MapLocation();
        loc.setLatLon(lat, lon);
        return new Place(name, loc);
    }

    /** Collects what a route request reports. */
    static class Result implements RouteListener {
        volatile RouteInformation[] routes;
        volatile LTKException error;

        public void onRequestCancelled(LTKRequest request) {
        }

        public void onRequestComplete(LTKRequest request) {
        }

        public void onRequestError(LTKException exception, LTKRequest request) {
            error = exception;
        }

        public void onRequestProgress(int progress, LTKRequest request) {
        }

        public void onRequestStart(LTKRequest request) {
        }

        public void onRequestTimeOut(LTKRequest request) {
        }

        public void onRoute(RouteInformation[] routes, RouteRequest request) {
            this.routes = routes;
        }

        /**
         * True once either callback has fired, so the wait also ends when a request fails and the
         * test can assert on error.
         */
        boolean done() {
            return routes != null || error != null;
        }
    }

    /**
     * Origin and destination are 0.0080 degrees of latitude and 0.0180 of longitude apart, which
     * the test expects to come out between 2000 and 4000 m of road.
     */
    @Test
    public void routeJoinsOriginAndDestinationWithManeuvers() throws Exception {
        Result result = new Result();
        new RouteRequest(context, place("Main & Oak", 47.1000, -122.2060), place("Harbor & Lake", 47.1080, -122.1880),
                new RouteOptions(0, 0, 0), result, new Preferences()).startRequest();
        waitFor(result::done);

        assertNull(result.error);
        assertEquals(1, result.routes.length);
        RouteInformation route = result.routes[0];
        // two blocks east-west (~1.4 km) and two north-south (~0.9 km) at the least
        assertTrue("distance " + route.getDistance(), route.getDistance() > 2000 && route.getDistance() < 4000);
        assertTrue(route.getTime() > 0);
        assertTrue(route.getPolyline().length > 2);
        int n = route.getManeuverList().getNumberOfManeuvers();
        assertTrue(n >= 2);
        // the list of all maneuvers begins with the start, 0 m along the route
        assertEquals("BE", route.getManeuverList().getManeuver(0).getCommand());
        // server.received() holds what reached the server; with default options the request must
        // carry route-style.
        assertTrue(server.received().toString(), server.received().toString().contains("route-style"));
    }

    /**
     * Both requests run together over the same east-west stretch and differ only in mode.
     */
    @Test
    public void walkingTakesTheShortWayThroughTheTrafficThatACarGoesAround() throws Exception {
        Result car = new Result();
        new RouteRequest(context, place("Main & Oak", 47.1000, -122.2060), place("Main & Lake", 47.1000, -122.1880),
                new RouteOptions(ltk.sdk.RouteParams.ROUTE_FASTEST, ltk.sdk.RouteParams.MODE_CAR, 0), car,
                new Preferences()).startRequest();
        Result walk = new Result();
        new RouteRequest(context, place("Main & Oak", 47.1000, -122.2060), place("Main & Lake", 47.1000, -122.1880),
                new RouteOptions(ltk.sdk.RouteParams.ROUTE_FASTEST, ltk.sdk.RouteParams.MODE_PEDESTRIAN, 0), walk,
                new Preferences()).startRequest();
        waitFor(() -> car.done() && walk.done());

        assertNull(car.error);
        assertNull(walk.error);
        // on foot straight along Main St (about 1.4 km); by car around the slow traffic on it
        assertTrue("walk " + walk.routes[0].getDistance(), walk.routes[0].getDistance() < 1500);
        assertTrue("car " + car.routes[0].getDistance(), car.routes[0].getDistance() > walk.routes[0].getDistance() + 300);
        // Walking must take over three times as long as driving even though the walk is the
        // shorter route.
        assertTrue(walk.routes[0].getTime() > car.routes[0].getTime() * 3);
    }

    @Test
    public void multipleRoutesOptionAsksForAlternatives() throws Exception {
        // multipleRoutes asks for alternatives; the second route must be no shorter than half the
        // first, for example at least 1200 m when the first is 2400 m.
        Preferences prefs = new Preferences();
        prefs.setMultipleRoutes(true);
        Result result = new Result();
        new RouteRequest(context, place("Main & Oak", 47.1000, -122.2060), place("Harbor & Lake", 47.1080, -122.1880),
                new RouteOptions(0, 0, 0), result, prefs).startRequest();
        waitFor(result::done);

        assertNull(result.error);
        assertTrue("routes " + result.routes.length, result.routes.length > 1);
        assertTrue(result.routes[1].getDistance() >= result.routes[0].getDistance() * 0.5);

        // along one block there is no other way: one route, not the same one again
        Result oneBlock = new Result();
        // These points are only 0.0045 degrees of longitude apart on one latitude, so exactly one
        // route must come back even though alternatives were asked for.
        new RouteRequest(context, place("Main St west", 47.1000, -122.2055), place("Main St east", 47.1000, -122.2010),
                new RouteOptions(0, 0, 0), oneBlock, prefs).startRequest();
        waitFor(oneBlock::done);
        assertNull(oneBlock.error);
        assertEquals(1, oneBlock.routes.length);
    }

    @Test
    public void unreachableDestinationIsReportedAsError() throws Exception {
        Result result = new Result();
        // A destination at 40.0,-100.0 must end the request through onRequestError with routes
        // left null.
        new RouteRequest(context, place("Main & Oak", 47.1000, -122.2060), place("far away", 40.0, -100.0),
                new RouteOptions(0, 0, 0), result, new Preferences()).startRequest();
        waitFor(result::done);

        assertNull(result.routes);
        assertNotNull(result.error);
    }

    @Test
    public void summaryRequestGivesDistanceAndTime() throws Exception {
        // A one-slot array, because the anonymous listener can only write through an effectively
        // final variable.
        final RouteInformation[][] summary = new RouteInformation[1][];
        RouteSummaryListener listener = new RouteSummaryListener() {
            public void onRequestCancelled(LTKRequest request) {
            }

            public void onRequestComplete(LTKRequest request) {
            }

            public void onRequestError(LTKException exception, LTKRequest request) {
            }

            public void onRequestProgress(int progress, LTKRequest request) {
            }

            public void onRequestStart(LTKRequest request) {
            }

            public void onRequestTimeOut(LTKRequest request) {
            }

            public void onRouteSummary(RouteInformation[] routes, RouteSummaryRequest request) {
                summary[0] = routes;
            }
        };
        new RouteSummaryRequest(context, place("Main & Oak", 47.1000, -122.2060), place("Harbor & Lake", 47.1080, -122.1880),
                listener).startRequest();
        // Waits only for a summary; this listener ignores errors, so a failing request runs the
        // full 10 s before the assertions below fail.
        waitFor(() -> summary[0] != null);

        assertNotNull(summary[0]);
        assertTrue(summary[0][0].getDistance() > 2000);
        assertTrue(summary[0][0].getTime() > 0);
        // The summary request must reach the server marked with want-route-summary.
        assertTrue(server.received().toString().contains("want-route-summary"));
    }
}
