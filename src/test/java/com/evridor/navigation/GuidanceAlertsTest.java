/*
 * Runs navigation sessions against a local server started for each test, with a US English context
 * pointing at it. It checks the alerts a session gives as simulated fixes move along the returned
 * route. The listener classes extend NavigationTest.Recorder and record, in order, traffic alerts
 * and clears, speed-limit warning flags, and road sign and region notices. along turns a distance
 * on the route polyline into coordinates, so fixes can be placed at chosen points. Each test
 * builds a session with NavigationBuilder, registers listeners, sends a first fix, waits for
 * routes, then drives and checks the notices.
 */
package com.evridor.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.RouteOptions;
import com.evridor.common.data.TrafficEvent;
import com.evridor.common.traffic.TrafficInformation;
import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.data.SpecialRegionInformation;
import com.evridor.navigation.data.SpeedLimitInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;
import com.evridor.navigation.event.listeners.SpecialRegionListener;
import com.evridor.navigation.event.listeners.TrafficListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Alerts of a navigation session: traffic incidents on its route and speeding. */
@RunWith(RobolectricTestRunner.class)
public class GuidanceAlertsTest {

    private StubServer server;
    private LTKContext context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Records the traffic callbacks. notices interleaves alerts and clears, so the test can check
     * that the last notice is a clear.
     */
    static class Alerts extends NavigationTest.Recorder implements TrafficListener {
        final List<TrafficEvent> alerted = new ArrayList<>();
        /** Each notice in order: the alerted event, or null for a cleared alert. */
        final List<TrafficEvent> notices = new ArrayList<>();

        public void trafficAlerted(TrafficEvent event) {
            alerted.add(event);
            notices.add(event);
        }

        public void disableTrafficAlerted() {
            notices.add(null);
        }

        public void trafficChanged(TrafficInformation information) {
            traffic = information;
        }

        /**
         * Set by the listener callback and polled by the waiting test code, so volatile keeps the
         * write visible to the test thread.
         */
        volatile TrafficInformation traffic;
    }

    static class Speeding extends NavigationTest.Recorder {
        /** The warning flag of each speed-limit notice, in order. */
        final List<Boolean> warnings = new ArrayList<>();

        @Override
        public void speedLimit(SpeedLimitInformation information) {
            // Keeps the base Recorder's handling and adds this notice's warning flag.
            super.speedLimit(information);
            warnings.add(information.isWarning());
        }
    }

    /** The point the given metres along the polyline. */
    static double[] along(Coordinates[] line, double metres) {
        // Walks the segments, subtracting each length from metres, and interpolates linearly by
        // the fraction t in the segment where the rest fits. For segments of 100 m and 200 m with
        // 150 m asked, t = 50/200 = 0.25 into the second one. Zero-length segments are skipped,
        // and a distance past the end, or a one-point line, gives the last point.
        for (int i = 0; i + 1 < line.length; i++) {
            double d = ltk.sdk.RouteData.distance(line[i].getLatitude(), line[i].getLongitude(),
                    line[i + 1].getLatitude(), line[i + 1].getLongitude());
            if (metres <= d && d > 0) {
                double t = metres / d;
                return new double[] {line[i].getLatitude() + t * (line[i + 1].getLatitude() - line[i].getLatitude()),
                        line[i].getLongitude() + t * (line[i + 1].getLongitude() - line[i].getLongitude())};
            }
            metres -= d;
        }
        return new double[] {line[line.length - 1].getLatitude(), line[line.length - 1].getLongitude()};
    }

    /**
     * Drives Main St (40 km/h, 11.1 m/s) at 12 m/s, then 15 m/s, then 12 m/s again under the
     * given trip preferences (the default warning level is 2.235 m/s over the limit).
     */
    private Speeding driveMainSt(Preferences prefs) throws Exception {
        prefs.setEnhancedStartup(false);
        // Speed limit signs are turned on so the session sends speed-limit notices during the
        // drive.
        prefs.setSpeedLimitSignEnabled(true);
        MapLocation dest = new MapLocation();
        dest.setLatLon(47.1080, -122.1880);
        Speeding r = new Speeding();
        r.nav = new Navigation.NavigationBuilder(context).setDestination(new Place("Harbor & Lake", dest))
                .setRouteOptions(new RouteOptions(0, 0, 0)).setPreferences(prefs).build();
        r.nav.addSessionListener(r);
        r.nav.addSpeedLimitListener(r);
        r.nav.addNavigationUpdateListener(r);
        // The first fix, at the start of Main St, starts route planning. The wait ends on either
        // routes or an error.
        r.nav.updatePosition(NavigationTest.fix(47.1000, -122.2060));
        NavigationTest.waitFor(() -> r.lastRoutes != null || r.error != null);
        assertNotNull("no route: " + r.error, r.lastRoutes);

        Coordinates[] line = r.lastRoutes[0].getPolyline();
        // Nine fixes 25 m apart, starting 60 m along the route, at 12, 15 and 12 m/s in threes.
        // Against the 11.1 m/s limit, 12 m/s is 0.9 over and 15 m/s is 3.9 over, so only the
        // middle three pass the 13.335 m/s warning threshold.
        double[] speeds = {12, 12, 12, 15, 15, 15, 12, 12, 12};
        for (int i = 0; i < speeds.length; i++) {
            double[] p = along(line, 60 + 25 * i);
            com.evridor.common.data.Location fix = NavigationTest.fix(p[0], p[1]);
            fix.setHorizontalVelocity(speeds[i]);
            r.nav.updatePosition(fix);
            Thread.sleep(30);
        }
        // Waits until remaining holds at least one entry for each fix sent.
        NavigationTest.waitFor(() -> r.remaining.size() >= speeds.length);
        return r;
    }

    @Test
    public void speedingOverTheLimitByTheWarningLevelIsWarned() throws Exception {
        Speeding r = driveMainSt(new Preferences());
        NavigationTest.waitFor(() -> r.warnings.size() >= 3);

        // not speeding, then speeding, then not again
        assertTrue(r.warnings.toString(), r.warnings.size() >= 3);
        assertEquals(false, r.warnings.get(0));
        // The first warning must come after the opening false. The last notice must be false once
        // speed drops back to 12 m/s.
        int on = r.warnings.indexOf(true);
        assertTrue(r.warnings.toString(), on > 0);
        assertEquals(r.warnings.toString(), false, r.warnings.get(r.warnings.size() - 1));
        r.nav.stopSession();
    }

    /** With the speed warning off in the trip's preferences the limit is told, never as a warning. */
    @Test
    public void withTheSpeedWarningOffSpeedingIsNotWarned() throws Exception {
        Preferences prefs = new Preferences();
        // Only the display alert is turned off. Notices still arrive, each with a false warning
        // flag.
        prefs.setSpeedingDisplayAlertEnabled(false);
        Speeding r = driveMainSt(prefs);

        assertFalse(r.warnings.isEmpty());
        assertFalse(r.warnings.toString(), r.warnings.contains(true));
        r.nav.stopSession();
    }

    @Test
    public void anIncidentAheadIsAlertedOnceAndClearedWhenPassed() throws Exception {
        Preferences prefs = new Preferences();
        prefs.setEnhancedStartup(false);
        MapLocation dest = new MapLocation();
        dest.setLatLon(47.1240, -122.1800);
        Alerts r = new Alerts();
        r.nav = new Navigation.NavigationBuilder(context).setDestination(new Place("Route 9 & Ridge", dest))
                .setRouteOptions(new RouteOptions(0, 0, 0)).setPreferences(prefs).build();
        r.nav.addSessionListener(r);
        r.nav.addTrafficListener(r);
        // on Harbor Rd, west of Route 9 (road work north of Harbor Rd, 90 s)
        r.nav.updatePosition(NavigationTest.fix(47.1080, -122.1910));
        NavigationTest.waitFor(() -> r.lastRoutes != null || r.error != null);
        assertNotNull("no route: " + r.error, r.lastRoutes);
        // The route reply already carries the incident before any movement.
        assertFalse(r.nav.getTrafficEvents().isEmpty());
        NavigationTest.waitFor(() -> r.traffic != null);
        assertEquals(1, r.traffic.getTrafficEvents().size());

        Coordinates[] line = r.lastRoutes[0].getPolyline();
        // Eight fixes per segment at eighths of its length, then the final point. The session thus
        // passes the incident and reaches the destination.
        for (int i = 0; i + 1 < line.length; i++) {
            for (int k = 0; k < 8; k++) {
                double t = k / 8.0;
                r.nav.updatePosition(NavigationTest.fix(line[i].getLatitude() + t * (line[i + 1].getLatitude() - line[i].getLatitude()),
                        line[i].getLongitude() + t * (line[i + 1].getLongitude() - line[i].getLongitude())));
                Thread.sleep(5);
            }
        }
        r.nav.updatePosition(NavigationTest.fix(line[line.length - 1].getLatitude(), line[line.length - 1].getLongitude()));
        // Waits for the session to finish and for its last notice to be a clear.
        NavigationTest.waitFor(() -> r.finished && r.notices.get(r.notices.size() - 1) == null);

        // each update repeats the one incident ahead until it is passed, then the alert is cleared
        assertFalse(r.alerted.isEmpty());
        // Repeated alerts for the one incident all compare equal to the first, even as the
        // distance to it shrinks.
        for (TrafficEvent e : r.alerted) {
            assertEquals(r.alerted.get(0), e);
        }
        assertTrue(r.alerted.get(0).getDescription(), r.alerted.get(0).getDescription().contains("Road work"));
        // The incident's delay is 90 seconds, matching the road work on the route.
        assertEquals(90, r.alerted.get(0).getDelay());
        assertEquals(null, r.notices.get(r.notices.size() - 1));
        r.nav.stopSession();
    }

    /**
     * Records road signs, with null for each clear, and the special regions. Region clears are
     * ignored.
     */
    static class Signs extends NavigationTest.Recorder implements RoadSignListener, SpecialRegionListener {
        /** Each road sign notice in order: the sign told, or null for a cleared one. */
        final List<RoadSignInformation> signs = new ArrayList<>();
        final List<SpecialRegionInformation> regions = new ArrayList<>();

        public void roadSign(RoadSignInformation information) {
            signs.add(information);
        }

        public void disableRoadSign() {
            signs.add(null);
        }

        public void specialRegion(SpecialRegionInformation information) {
            regions.add(information);
        }

        public void disableSpecialRegion(SpecialRegionInformation information) {
        }
    }

    @Test
    public void theSignOfANearManeuverIsToldUntilItIsPassedAndARegionAhead() throws Exception {
        Preferences prefs = new Preferences();
        prefs.setEnhancedStartup(false);
        MapLocation dest = new MapLocation();
        dest.setLatLon(47.1240, -122.1800);
        Signs r = new Signs();
        r.nav = new Navigation.NavigationBuilder(context).setDestination(new Place("Route 9 & Ridge", dest))
                .setRouteOptions(new RouteOptions(0, 0, 0)).setPreferences(prefs).build();
        r.nav.addSessionListener(r);
        r.nav.addRoadSignListener(r);
        r.nav.addSpecialRegionListener(r);
        // on Harbor Rd, 230 m west of the signed turn onto Route 9
        r.nav.updatePosition(NavigationTest.fix(47.1080, -122.1910));
        NavigationTest.waitFor(() -> r.lastRoutes != null || r.error != null);
        assertNotNull("no route: " + r.error, r.lastRoutes);
        Coordinates[] line = r.lastRoutes[0].getPolyline();
        // Fixes every 50 m along the route, from 0 to 2450 m. Once past the end, along returns the
        // end point, so the later fixes repeat the destination.
        for (int i = 0; i < 50; i++) {
            double[] p = along(line, 50 * i);
            r.nav.updatePosition(NavigationTest.fix(p[0], p[1]));
            Thread.sleep(5);
        }
        NavigationTest.waitFor(() -> r.finished && !r.regions.isEmpty());

        // A clear may come before any sign is told. If the first entry is null, the told sign is
        // at index 1.
        int told = r.signs.indexOf(null) == 0 ? 1 : 0;
        assertEquals(r.signs.toString(), "SG1", r.signs.get(told).signInformation());
        assertTrue(r.signs.get(told).getImageData().length > 0);
        // The entry right after the sign is a clear, given once the maneuver has been passed.
        assertEquals(r.signs.toString(), null, r.signs.get(told + 1));
        assertEquals("time-dependency", r.regions.get(0).getType());
        // The region's next occurrence must end after the current time.
        assertTrue(r.regions.get(0).getNextOccurrenceEndTime().after(new java.util.Date()));
        r.nav.stopSession();
    }
}
