/*
 * Runs the navigation controller end to end under Robolectric against a StubServer on the loopback
 * address, with a fake GPS and a recording map passed into the controller's constructor. Each test
 * builds an activity whose content view is a FrameLayout container, turns off enhanced startup,
 * starts the controller and idles the main looper. It then pushes a fix through Gps.fix and polls
 * until the awaited callback, drawn route or view shows up, or until ten seconds pass. Map keeps
 * the routes drawn and the ids still visible, and Gps exposes which listeners are registered, so
 * tests can assert on both. Each test ends the trip with handleBackEvent and an idle inside the
 * try-with-resources, so the server closes only after the trip is over.
 */
package com.evridor.navigation.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.BoundingBox;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.RouteOptions;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.internal.NKUIControllerImpl;
import com.evridor.navigation.widget.map.ManeuverArrowParameters;
import com.evridor.navigation.widget.map.MapCameraParameters;
import com.evridor.navigation.widget.map.NavAnimationParameters;
import com.evridor.navigation.widget.map.NavBreadCrumb;
import com.evridor.navigation.widget.map.NavCameraParameters;
import com.evridor.navigation.widget.map.NavDrawBreadCrumbParameters;
import com.evridor.navigation.widget.map.NavGraphic;
import com.evridor.navigation.widget.map.NavPin;
import com.evridor.navigation.widget.map.NavPinParameters;
import com.evridor.navigation.widget.map.NavPolyline;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stub.server.StubServer;

/**
 * The controller starts a trip on the request screen, tracks the GPS for the session, and
 * ends the trip when the user backs out.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationControllerTest {

    /** The phone's GPS: the test hands the fixes to the listener the controller registers. */
    static class Gps implements LocationProvider {
        /**
         * Listeners added through startTracking. Tests read this list directly to check that the
         * controller registered and that it later let go.
         */
        final List<LocationListener> listeners = new ArrayList<LocationListener>();

        public void startTracking(LocationListener l) {
            // The contains check keeps each listener at most once, so a repeated startTracking
            // still gives one delivery per fix and a single cancelLocationRequest fully
            // unregisters it.
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }

        public void cancelLocationRequest(LocationListener l) {
            // List.remove drops one occurrence, and the duplicate guard above means one occurrence
            // is all there is.
            listeners.remove(l);
        }

        void fix(Location l) {
            // Iterates over a copy, so a listener that cancels or registers from inside
            // onLocationUpdated does not cause a ConcurrentModificationException on the live list.
            for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
                listener.onLocationUpdated(l);
            }
        }

        /**
         * Does nothing, so a one-shot request made through this provider never receives a
         * location.
         */
        public void requestOneShotLocation(LocationListener l, int timeout) {
        }

        public Location requestLastLocation() {
            // With no last location and no one-shot answers, the only positions this provider ever
            // hands out are the ones a test pushes through fix.
            return null;
        }
    }

    /** The application's map: records what the navigation UI draws. */
    static class Map implements NavigationMap {
        /**
         * Point lists of every route drawn, in draw order. Entries are never removed, so this
         * counts all routes ever drawn, hidden or not.
         */
        final List<List> routes = new ArrayList<List>();
        /** The routes drawn and neither hidden nor removed, by id. */
        final List<Integer> shown = new ArrayList<Integer>();

        public NavBreadCrumb addBreadCrumb(NavDrawBreadCrumbParameters p) { return null; }
        public NavPolyline addManeuverArrow(ManeuverArrowParameters p) { return null; }
        public NavPin addPin(NavPinParameters p) { return null; }
        public NavPolyline addRoute(List points, List viapointTexts, int height) {
            routes.add(points);
            // The id is the list size after the add, so ids start at 1 and follow draw order: the
            // first route is 1 and the third is 3. Ids are not reused because routes never
            // shrinks.
            final int id = routes.size();
            shown.add(id);
            return new NavPolyline() {
                public int GetId() { return id; }
                public void setSelected(boolean selected) {}
                public void setVisible(boolean visible) {
                    // The Integer cast selects List.remove(Object), which removes by value. As an
                    // int it would remove by position: with shown [1, 2, 3], remove(3) would throw
                    // IndexOutOfBoundsException.
                    shown.remove((Integer) id);
                    // Removing before any add keeps at most one entry per id. setVisible(true) on
                    // a route already shown moves its id to the end of the list.
                    if (visible) {
                        shown.add(id);
                    }
                }
                public void setZOrder(int zOrder) {}
                public void setCurrentMode(NavigationMode mode) {}
                public void setCurrentNightMode(boolean nightMode) {}
                public void updatePolylineTraffic(List points, List segments, int width) {}
            };
        }
        public void enableReferenceCenter(boolean enable) {}
        public Coordinates fromScreenLocation(Point p) { return new Coordinates(0, 0); }
        public MapCameraParameters getCameraByBoundingBox(int z, int t, BoundingBox b) { return null; }
        public void lockCameraPosition(boolean lock) {}
        public double metersPerPixel(double latitude) { return 1; }
        public MapCameraParameters moveCamera(int z, int t, int mt, int mr, BoundingBox b, NavAnimationParameters a, int r, int h) { return null; }
        public MapCameraParameters moveCamera(int z, int t, BoundingBox b, NavAnimationParameters a) { return null; }
        public void prefetch(List points, double max, double min, float angle) {}
        public void removeAllBreadCrumb() {}
        public void removeManeuverArrow(NavPolyline arrow) {}
        public void removePin() {}
        public void removeRoutes(NavPolyline[] lines) {
            for (NavPolyline line : lines) {
                // Boxed for the same reason as in setVisible. An id that is already hidden is a
                // no-op, and routes is left as it was.
                shown.remove((Integer) line.GetId());
            }
        }
        public void setAvatarLocation(Location loc) {}
        public void setAvatarLocationAndCameraPosition(Location loc, NavCameraParameters c, NavAnimationParameters a) {}
        public void setAvatarMode(NavAvatarMode mode) {}
        public void setCompassStateAndPosition(boolean enable, float x, float y) {}
        public void setMapCamera(MapCameraParameters c, NavAnimationParameters a) {}
        public void setNKMapListener(NKMapListener listener) {}
        public void setNavigationCamera(NavCameraParameters c, NavAnimationParameters a) {}
        public void setNavigationMode(boolean enable) {}
        public void setOnMapClickListener(NavGraphic.OnNavMapClickListener l) {}
        public void setOnPinClickListener(NavPin.OnNavPinClickListener l) {}
        public void setOnPolylineClickListener(NavGraphic.PolylineClickListener l) {}
        public void showDoppler(boolean enable) {}
        public void showTraffic(boolean enable) {}
        public Point toScreenLocation(Coordinates c) { return new Point(0, 0); }
    }

    /**
     * Builds a valid fix with accuracy and horizontal velocity set to 10, stamped with the current
     * time. It serves both as a GPS fix and as the location of a destination Place.
     */
    private static Location fix(double lat, double lon) {
        Location l = new Location();
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(10);
        l.setHorizontalVelocity(10);
        l.setGpsTime(System.currentTimeMillis());
        l.setValid(true);
        return l;
    }

    /** The announcer threads alive now. */
    private static List<Thread> announcers() {
        // Scans every live thread in the JVM by name. Tests compare the result against a snapshot
        // taken earlier so that only threads created since then are counted.
        List<Thread> threads = new ArrayList<Thread>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("Announcer".equals(thread.getName())) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void aFixBringsTheRouteAndStartsTheNavigation() throws Exception {
        // The server must outlive the back event, so the trip is ended inside this block.
        try (StubServer server = StubServer.start()) {
            // The second argument joins the loopback address with the StubServer's port.
            LTKContext ltk = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            // setup() takes the activity through create, start and resume before the container is
            // set.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            Preferences preferences = new Preferences();
            preferences.setEnhancedStartup(false);
            Gps gps = new Gps();
            Map map = new Map();
            // The controller gets the fake GPS as its location provider, a destination built from
            // a fix, the recording map and the container to draw its views in.
            NavigationController controller = new NKUIControllerImpl(ltk, activity, gps, null,
                    new Place(fix(47.1080, -122.1880)), new RouteOptions(0, 0, 0), preferences, container, map,
                    new NavigationConfiguration());
            // Filled by the session listener. The poll below reads it between looper idles.
            final List<Object> heard = new ArrayList<Object>();
            controller.addNKUIListener(new NavigationController.SessionListener() {
                public void onTurnByTurnNavigation() {}
                public void onNavigationStart() { heard.add("start"); }
                public void onNavigationEnd() {}
                public void onNavigationCancel() {}
                public void onArrival() {}
                public void onDetour() {}
                public void onRouteOverview() {}
                public boolean onConfirmAction(NavigationUIAction action) { return true; }
                public void onChangeRouteOptions(RouteOptions o, ChangeOptionsTarget t) {}
            });
            // start is followed by an idle because Robolectric's main looper runs posted work only
            // when idled, and the request screen must be set up before the fix arrives.
            controller.start();
            shadowOf(Looper.getMainLooper()).idle();

            // The fix is at a different point from the destination, so the controller has a route
            // to fetch between them.
            gps.fix(fix(47.1000, -122.2060));
            // Each pass idles the looper to run work posted back from the network, then sleeps 20
            // ms so background threads can progress. After ten seconds the loop gives up and the
            // assertions report what is missing.
            long end = System.currentTimeMillis() + 10000;
            while ((heard.isEmpty() || map.routes.isEmpty()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertTrue(heard.contains("start"));
            // At least one route must be drawn, and the first must have more than one point.
            assertTrue(map.routes.size() > 0 && map.routes.get(0).size() > 1);
            // Ending the trip before the server closes lets the controller finish with the server
            // still up.
            controller.handleBackEvent();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startOnTheRouteChoicesLeavesTheChosenRouteDrawn() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ltk = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            Preferences preferences = new Preferences();
            preferences.setEnhancedStartup(false);
            // Multiple routes are turned on, so the answer to the fix should bring route choices
            // with a start button in their footer.
            preferences.setMultipleRoutes(true);
            Gps gps = new Gps();
            Map map = new Map();
            NavigationController controller = new NKUIControllerImpl(ltk, activity, gps, null,
                    new Place(fix(47.1080, -122.1880)), new RouteOptions(0, 0, 0), preferences, container, map,
                    new NavigationConfiguration());
            controller.start();
            shadowOf(Looper.getMainLooper()).idle();
            gps.fix(fix(47.1000, -122.2060));
            // The button may not exist until the route-choice screen is inflated, so the loop
            // looks it up again on every pass and also waits for it to be shown.
            View start = container.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsfooter_startbutton);
            long end = System.currentTimeMillis() + 10000;
            while ((start == null || !start.isShown()) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
                start = container.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_widget_rtsfooter_startbutton);
            }
            // Three choices are drawn and all are visible, so shown is [1, 2, 3].
            assertEquals(3, map.shown.size());
            // Start keeps the chosen route on the map and takes the other choices off it.
            start.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // No other choice was picked, so after the click only the first route drawn, id 1,
            // should still be visible.
            assertEquals(Arrays.asList(1), map.shown);
            controller.handleBackEvent();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void startWaitsForTheRouteAndBackEndsTheTrip() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ltk = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);

            // The snapshot is taken before the controller exists, so announcer threads left over
            // from earlier tests in the same JVM are not checked below.
            List<Thread> announcersBefore = announcers();
            Place destination = new Place(fix(47.1040, -122.1880));
            Preferences preferences = new Preferences();
            preferences.setEnhancedStartup(false);
            Gps gps = new Gps();
            NavigationController controller = new NKUIControllerImpl(ltk, activity, gps, null,
                    destination, new RouteOptions(0, 0, 0), preferences, container, new Map(),
                    new NavigationConfiguration());
            final List<Object> heard = new ArrayList<Object>();
            controller.addNKUIListener(new NavigationController.SessionListener() {
                public void onTurnByTurnNavigation() {}
                public void onNavigationStart() {}
                public void onNavigationEnd() { heard.add("end"); }
                public void onNavigationCancel() {}
                public void onArrival() {}
                public void onDetour() {}
                public void onRouteOverview() {}
                // Records each action in the same list as "end", so the assertion can check that
                // the confirm came before onNavigationEnd.
                public boolean onConfirmAction(NavigationUIAction action) {
                    heard.add(action);
                    return true;
                }
                public void onChangeRouteOptions(RouteOptions o, ChangeOptionsTarget t) {}
            });
            controller.start();
            shadowOf(Looper.getMainLooper()).idle();

            // The request screen: the footer waits for the route while the GPS is tracked.
            View footer = container.findViewById(com.evridor.navigation.ui.R.id.com_evridor_navui_requestfooter);
            // The footer is already visible after start and one idle, before any fix.
            assertEquals(View.VISIBLE, footer.getVisibility());
            // The controller itself is the registered LocationListener.
            assertTrue(gps.listeners.contains(controller));

            // Back on the request screen (before a fix brings the route) cancels the navigation: the listener is asked, the trip
            // ends and the GPS is let go.
            controller.handleBackEvent();
            shadowOf(Looper.getMainLooper()).idle();
            // The order must be exact: the CANCEL_NAVIGATION confirm first, then "end". Start is
            // not recorded by this listener.
            assertEquals(Arrays.asList((Object) NavigationController.SessionListener.NavigationUIAction.CANCEL_NAVIGATION, "end"), heard);
            // After the cancel, no listener is left on the GPS.
            assertTrue(gps.listeners.isEmpty());
            // The trip's end lets its announcer thread go.
            List<Thread> left = announcers();
            // Only threads that appeared after the snapshot remain.
            left.removeAll(announcersBefore);
            for (Thread thread : left) {
                // Each new thread gets up to two seconds to finish, and one still alive fails the
                // test. If no new announcer thread appeared, the loop does nothing.
                thread.join(2000);
                assertFalse(thread.isAlive());
            }
        }
    }
}
