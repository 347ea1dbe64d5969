package com.jalnetec.app.nexgen.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.Rectangle;
import com.evridor.common.data.RouteOptions;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.MapView;
import com.evridor.navigation.Preferences;
import com.evridor.navigation.widget.LocationProvider;
import com.evridor.navigation.widget.NavigationConfiguration;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.internal.NKUIControllerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

import stub.server.StubServer;

/**
 * Job 10 on the app's map: a trip started in the navigation UI draws its route through
 * NavigationMapImpl on the map (native stand-in), and ending the trip takes the route off again.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationMapImplTest {

    static class AppMapView extends MapView {
        AppMapView(Activity activity, MapOptions options, LTKContext ltk) {
            super(activity);
            initialize(options, ltk);
        }
    }

    /** The phone's GPS: the test hands the fixes to the listeners that track. */
    static class Gps implements LocationProvider {
        final List<LocationListener> listeners = new ArrayList<LocationListener>();

        public void startTracking(LocationListener l) {
            if (!listeners.contains(l)) {
                listeners.add(l);
            }
        }

        public void cancelLocationRequest(LocationListener l) {
            listeners.remove(l);
        }

        public void requestOneShotLocation(LocationListener l, int timeout) {
        }

        public Location requestLastLocation() {
            return null;
        }

        void fix(Location l) {
            for (LocationListener listener : new ArrayList<LocationListener>(listeners)) {
                listener.onLocationUpdated(l);
            }
        }
    }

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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theRouteIsDrawnOnTheAppMapAndEndingTheTripTakesItOff() throws Exception {
        try (StubServer server = StubServer.start()) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            LTKContext ltk = new LTKContext(activity.getApplicationContext(), "token.127.0.0.1:" + server.port(), "en", "US");
            MapOptions options = new MapOptions();
            options.defaultLatitude = 47.10;
            options.defaultLongitude = -122.20;
            MapView mapView = new AppMapView(activity, options, ltk);
            FrameLayout container = new FrameLayout(activity);
            FrameLayout root = new FrameLayout(activity);
            root.addView(mapView);
            root.addView(container);
            activity.setContentView(root);
            idle();
            SurfaceView surface = (SurfaceView) mapView.getChildAt(0);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(0, surface.getWidth(), surface.getHeight());
            idle();
            MapController mapController = mapView.getController();
            NavigationMapImpl map = new NavigationMapImpl(mapController, activity, new Rectangle(0, 0, 480, 800));

            Preferences preferences = new Preferences();
            preferences.setEnhancedStartup(false);
            Gps gps = new Gps();
            NavigationController controller = new NKUIControllerImpl(ltk, activity, gps, null,
                    new Place(fix(47.1080, -122.1880)), new RouteOptions(0, 0, 0), preferences, container, map,
                    new NavigationConfiguration());
            final List<String> heard = new ArrayList<String>();
            controller.addNKUIListener(new NavigationController.SessionListener() {
                public void onTurnByTurnNavigation() {}
                public void onNavigationStart() { heard.add("start"); }
                public void onNavigationEnd() { heard.add("end"); }
                public void onNavigationCancel() {}
                public void onArrival() {}
                public void onDetour() {}
                public void onRouteOverview() {}
                public boolean onConfirmAction(NavigationUIAction action) { return true; }
                public void onChangeRouteOptions(RouteOptions o, ChangeOptionsTarget t) {}
            });
            controller.start();
            idle();

            gps.fix(fix(47.1000, -122.2060));
            long end = System.currentTimeMillis() + 10000;
            while ((!heard.contains("start") || map.routes.isEmpty()) && System.currentTimeMillis() < end) {
                idle();
                Thread.sleep(20);
            }
            assertTrue(heard.contains("start"));
            assertEquals(1, map.routes.size());
            RouteOverlay route = (RouteOverlay) map.routes.get(0);
            // the map took the route's polyline
            assertTrue(route.GetId() != 0);

            controller.handleBackEvent();
            idle();
            controller.handleBackEvent();
            idle();
            assertTrue(heard.contains("end"));
            assertTrue(map.routes.isEmpty());
            assertFalse(route.GetId() != 0);
        }
    }
}
