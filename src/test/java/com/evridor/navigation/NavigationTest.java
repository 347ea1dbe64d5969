/*
 * Drives a navigation session end to end against a local stub server started fresh for each test.
 * Each test builds a Navigation for a fixed origin and destination, registers a Recorder on its
 * listener interfaces, and sends Location fixes through updatePosition. Results arrive through
 * callbacks, so the tests poll the Recorder's fields with waitFor, which idles the Robolectric
 * main looper between checks so that posted callbacks can run, and then assert on what was
 * recorded. Every test ends the session with stopSession, and tearDown closes the server.
 */
package com.evridor.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.ManeuverList;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.data.AnnouncementInformation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.event.listeners.AnnouncementListener;
import com.evridor.navigation.event.listeners.EnhancedStartupListener;
import com.evridor.navigation.event.listeners.NavigationUpdateListener;
import com.evridor.navigation.event.listeners.SessionListener;
import com.evridor.navigation.event.listeners.SpeedLimitListener;
import com.evridor.navigation.model.listeners.ManeuverUpdateListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A navigation session with options and preferences, fed positions along its route. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private StubServer server;
    private LTKContext context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The second argument joins the loopback address with the port the server picked, so this
        // context's requests reach the server started just above; the server must therefore be
        // started first.
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Uses a 10000 ms limit, enough for route requests to the local server; the startup test
     * passes a longer limit.
     */
    static void waitFor(Callable<Boolean> done) throws Exception {
        waitFor(done, 10000);
    }

    /**
     * Returns quietly when time runs out rather than failing, so each caller follows it with an
     * assertion on the same condition to report a timeout.
     */
    static void waitFor(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call() && System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main looper; without this, callbacks delivered
            // on the main thread under Robolectric would never fire and the condition would never
            // become true. Each pass sleeps 20 ms, so the default limit allows about 500 checks.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Builds a fix marked valid and stamped with the current time, with speed 12, heading 90 and
     * accuracy 10; the startup test raises accuracy to 200 so the same position counts as a poor
     * fix.
     */
    static Location fix(double lat, double lon) {
        Location l = new Location();
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setHorizontalVelocity(12);
        l.setHeading(90);
        l.setAccuracy(10);
        l.setGpsTime(System.currentTimeMillis());
        l.setValid(true);
        return l;
    }

    /** Records what the session reports; takes the first route it is offered. */
    static class Recorder implements SessionListener, NavigationUpdateListener, AnnouncementListener,
            ManeuverUpdateListener, SpeedLimitListener {
        /**
         * Route types in the order reported, so a test can check both which types arrived and
         * which came first.
         */
        final List<Integer> received = new ArrayList<>();
        final List<String> announced = new ArrayList<>();
        final List<Double> remaining = new ArrayList<>();
        /**
         * These volatile fields are written from callbacks and read by the polling lambdas in
         * waitFor on the test thread.
         */
        volatile RouteInformation[] lastRoutes;
        volatile boolean updating;
        volatile boolean offRoute;
        volatile boolean finished;
        volatile LTKException error;
        volatile String maneuverRoad;
        volatile double speedLimit;
        /**
         * Must be set before the Recorder is registered, because routeReceived uses it to activate
         * a route.
         */
        Navigation nav;

        public void routeReceived(int type, RouteInformation[] routes) {
            received.add(type);
            lastRoutes = routes;
            // Every route set is accepted by activating its first entry, except type 3, which the
            // detour test expects after doDetour; that set is only recorded. routes must hold at
            // least one entry.
            if (type != 3) {
                nav.setActiveRoute(routes[0]);
            }
        }

        public void offroute() {
            offRoute = true;
        }

        public void onroute() {
        }

        public void routeError(LTKException e) {
            error = e;
        }

        public void routeFinish() {
            finished = true;
        }

        public void routeProgress(int progress) {
        }

        public void routeRequested(int type) {
        }

        public void routeUpdating() {
            updating = true;
        }

        public void tripRemainingDistance(double distance) {
            remaining.add(distance);
        }

        public void announce(AnnouncementInformation information) {
            announced.add(information.getText());
        }

        public void maneuverUpdateListener(String currentRoad, String nextRoad, String currentExit, String nextExit,
                Coordinates maneuverPoint, String towardText, String turnDescription, String turnDistanceNext,
                String timeBefore, ManeuverList maneuverList) {
            // Keeps the last non-null next road, so a later update without one does not clear the
            // value the guidance test checks.
            if (nextRoad != null) {
                maneuverRoad = nextRoad;
            }
        }

        public void speedLimit(SpeedLimitInformation information) {
            speedLimit = information.speedLimit();
        }

        public void disableSpeedLimit() {
        }

        public void maneuverExitNumber(String exitNumber) {
        }

        public void maneuverImageId(String imageId) {
        }

        public void maneuverPoint(Coordinates coords) {
        }

        public void maneuverRemainingDelay(int delay) {
        }

        public void maneuverRemainingDistance(double distance) {
        }

        public void maneuverRemainingTime(int time) {
        }

        public void maneuverType(String type) {
        }

        public void tripRemainingDelay(int delay) {
        }

        public void tripRemainingTime(int time) {
        }

        public void updateManeuverList(ManeuverList maneuverList) {
        }

        public void nextRoadName(String streetName, String streetType) {
        }

        public void currentRoadName(String streetName, String streetType) {
        }

        public void stackTurnImageTTF(String text) {
        }

        public void positionUpdated(Coordinates coordinates, double speed, int radius) {
        }
    }

    /**
     * Builds a session with enhanced startup off, so the single fix below can lead straight to a
     * route, and with the speed limit sign on, which the guidance test relies on for a speed limit
     * above zero. Returns only once a route set has arrived; an error ends the wait early and the
     * assertion puts it in the failure message.
     */
    private Recorder start() throws Exception {
        Preferences prefs = new Preferences();
        prefs.setEnhancedStartup(false);
        prefs.setSpeedLimitSignEnabled(true);
        MapLocation dest = new MapLocation();
        dest.setLatLon(47.1080, -122.1880);
        Recorder r = new Recorder();
        r.nav = new Navigation.NavigationBuilder(context).setDestination(new Place("Harbor & Lake", dest))
                .setRouteOptions(new RouteOptions(0, 0, 0)).setPreferences(prefs).build();
        r.nav.addSessionListener(r);
        r.nav.addNavigationUpdateListener(r);
        r.nav.addAnnouncementListener(r);
        r.nav.addManeuverUpdateListener(r);
        r.nav.addSpeedLimitListener(r);
        // The first fix is the origin, 47.1000,-122.2060, the same corner the route tests name
        // Main & Oak.
        r.nav.updatePosition(fix(47.1000, -122.2060));
        waitFor(() -> r.lastRoutes != null || r.error != null);
        assertNotNull("no route: " + r.error, r.lastRoutes);
        return r;
    }

    /**
     * Walks the first offered route's polyline and expects falling remaining distances,
     * announcements ending in an arrival, a maneuver road and a speed limit.
     */
    @Test
    public void guidanceFollowsThePositionsToTheArrival() throws Exception {
        Recorder r = start();
        Coordinates[] line = r.lastRoutes[0].getPolyline();
        for (int i = 0; i + 1 < line.length; i++) {
            for (int k = 0; k < 4; k++) {
                // t takes 0, 0.25, 0.5 and 0.75, giving four fixes per segment; for a segment from
                // longitude -122.2060 to -122.2020, k = 1 sends -122.2050. t = 1 is left out
                // because it equals the next segment's start.
                double t = k / 4.0;
                r.nav.updatePosition(fix(line[i].getLatitude() + t * (line[i + 1].getLatitude() - line[i].getLatitude()),
                        line[i].getLongitude() + t * (line[i + 1].getLongitude() - line[i].getLongitude())));
                Thread.sleep(5);
            }
        }
        // The loop never reaches t = 1 on the last segment, so the polyline's end point is sent on
        // its own to bring on the finish.
        r.nav.updatePosition(fix(line[line.length - 1].getLatitude(), line[line.length - 1].getLongitude()));
        waitFor(() -> r.finished);

        assertTrue(r.finished);
        // More than four remaining-distance reports, with the first larger than the last, shows
        // the distance shrank as the fixes advanced.
        assertTrue(r.remaining.size() > 4);
        assertTrue(r.remaining.get(0) > r.remaining.get(r.remaining.size() - 1));
        assertFalse(r.announced.isEmpty());
        assertTrue(r.announced.toString(), r.announced.get(r.announced.size() - 1).contains("arrived"));
        assertNotNull(r.maneuverRoad);
        assertTrue(r.speedLimit > 0);
        r.nav.stopSession();
    }

    @Test
    public void aListenerAddedBeforeTheFirstMatchedFixGetsItsSnapshot() throws Exception {
        Recorder r = start();
        Recorder late = new Recorder();
        r.nav.addNavigationUpdateListener(late);
        // Only the fix sent inside start has been given and no further fix follows, so the late
        // listener can only get a remaining distance from a snapshot sent when it is added.
        waitFor(() -> !late.remaining.isEmpty());
        assertFalse(late.remaining.isEmpty());
        r.nav.stopSession();
    }

    @Test
    public void aCalculatedRouteIsStillAnnouncedOnceFixesArrive() throws Exception {
        Recorder r = start();
        Coordinates[] line = r.lastRoutes[0].getPolyline();
        // A fix on the route's first point puts the session on the route before announce is asked
        // to speak about route 0.
        r.nav.updatePosition(fix(line[0].getLatitude(), line[0].getLongitude()));
        r.nav.announce(0, r.lastRoutes[0]);
        waitFor(() -> r.announced.toString().contains("The route is"));
        assertTrue(r.announced.toString(), r.announced.toString().contains("The route is"));
        r.nav.stopSession();
    }

    @Test
    public void leavingTheRouteRecalculatesAndADetourOffersAnotherRoute() throws Exception {
        Recorder r = start();
        // far south-east of a route that runs east along Main St then north
        r.nav.updatePosition(fix(47.0960, -122.1940));
        // Three fixes 0.0040 degrees south of the origin's latitude, stepping east by 0.0010, lie
        // away from the route so the session sees it left.
        r.nav.updatePosition(fix(47.0960, -122.1930));
        r.nav.updatePosition(fix(47.0960, -122.1920));
        // The recalculated route set is expected with type 1, with the offroute and routeUpdating
        // callbacks seen along the way.
        waitFor(() -> r.received.contains(1));
        assertTrue(r.offRoute);
        assertTrue(r.updating);
        assertTrue(r.received.toString(), r.received.contains(1));

        r.nav.doDetour();
        waitFor(() -> r.received.contains(3) || r.error != null);
        assertTrue(r.received.toString() + " " + r.error, r.received.contains(3));
        // The route from start must still be the first type recorded, 0.
        assertEquals(0, (int) r.received.get(0));
        r.nav.stopSession();
    }

    /**
     * Enhanced startup is on here, so a poor first fix enters the startup state instead of plain
     * guidance; the test checks that a later accurate fix ends it.
     */
    @Test
    public void anAccurateFixEndsAnEnhancedStartupThatAPoorFirstFixBegan() throws Exception {
        Preferences prefs = new Preferences();
        prefs.setEnhancedStartup(true);
        MapLocation dest = new MapLocation();
        dest.setLatLon(47.1080, -122.1880);
        Recorder r = new Recorder();
        r.nav = new Navigation.NavigationBuilder(context).setDestination(new Place("Harbor & Lake", dest))
                .setRouteOptions(new RouteOptions(0, 0, 0)).setPreferences(prefs).build();
        r.nav.addSessionListener(r);
        // AtomicLong holders let the anonymous listener record when each startup callback ran;
        // zero means it has not run yet.
        final AtomicLong entered = new AtomicLong();
        final AtomicLong exited = new AtomicLong();
        r.nav.addEnhancedStartupListener(new EnhancedStartupListener() {
            public void enterStartup() {
                entered.set(System.currentTimeMillis());
            }

            public void exitStartup() {
                exited.set(System.currentTimeMillis());
            }
        });
        Location poor = fix(47.1000, -122.2060);
        poor.setAccuracy(200);
        r.nav.updatePosition(poor);
        // the startup window passes with that one poor fix: startup is delayed on a first route
        waitFor(() -> entered.get() > 0 && r.lastRoutes != null, 25000);
        assertTrue(entered.get() > 0);
        assertNotNull(r.lastRoutes);
        // A second poor fix, sent after the route arrived and before the wait below.
        r.nav.updatePosition(poor);
        // an accurate fix once the startup timeout has passed resumes guidance and ends startup
        Thread.sleep(Math.max(0, entered.get() + 5100 - System.currentTimeMillis()));
        // Poor fixes alone must not have ended startup.
        assertEquals(0, exited.get());
        // Same position with the default accuracy of 10.
        r.nav.updatePosition(fix(47.1000, -122.2060));
        waitFor(() -> exited.get() > 0 && r.received.contains(1));
        assertTrue(exited.get() > entered.get());
        assertTrue(r.received.toString(), r.received.contains(1));
        r.nav.stopSession();
    }
}
