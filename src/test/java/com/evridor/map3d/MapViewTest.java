/*
 * Builds a MapView inside a Robolectric activity through TestMapView, which calls initialize with
 * default coordinates and tilt, and records the map status callbacks. setUp lays the view out,
 * fires the surface callbacks by hand at the laid-out size and idles the looper, after which the
 * controller is available. The test then moves the camera, adds a pin and taps it through
 * dispatched touch events, and turns on traffic and Doppler. It checks the listeners, the optional
 * layers and the toolbar's visibility.
 */
package com.evridor.map3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Point;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map: a MapView in an activity, on the native stand-in (stubs/native), made and
 * driven through its MapController and touches.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    /**
     * Calls initialize right after the one-argument constructor, so each test gets a map built
     * with these options and this context.
     */
    static class TestMapView extends MapView {
        TestMapView(Activity activity, MapOptions options, LTKContext ltkContext) {
            super(activity);
            initialize(options, ltkContext);
        }
    }

    /**
     * The order of the status callbacks; the test expects created before ready.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private TestMapView mapView;
    private MapController controller;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapOptions options = new MapOptions();
        options.defaultLatitude = 37.0;
        options.defaultLongitude = -122.0;
        options.defaultTiltAngle = 90;
        mapView = new TestMapView(activity, options,
                new LTKContext(activity.getApplicationContext(), "credential", "en"));
        mapView.setMapStatusListener(new MapStatusListener() {
            @Override
            public void onMapCreated(MapController mapController) {
                events.add("created");
                controller = mapController;
            }

            @Override
            public void onMapReady() {
                events.add("ready");
            }
        });
        // Attaching the view and idling lets it lay out, so the surface has a real size when its
        // callbacks fire below.
        activity.setContentView(mapView);
        shadowOf(Looper.getMainLooper()).idle();
        // the screen's part: the surface comes up at the size the view was laid out at
        SurfaceView surface = (SurfaceView) mapView.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // The callbacks are copied first so the loop is unaffected if a callback changes the
        // holder's list.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, surface.getWidth(), surface.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x, float y, long down) {
        // Builds a one-pointer event at x, y with down as its down time. DOWN and UP passed the
        // same down time therefore form one gesture, and the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        mapView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The map as the app drives it: its camera moved, a pin tapped into its bubble, traffic and Doppler shown. */
    @Test
    public void mapIsMadeAndDrivenThroughItsController() {
        assertEquals(Arrays.asList("created", "ready"), events);
        assertSame(mapView.getController(), controller);

        final List<CameraParameters> updates = new ArrayList<>();
        // Every camera change is recorded, and moveTo reports before returning, as the check right
        // after it shows.
        controller.setCameraUpdateListener(updates::add);
        controller.moveTo(new CameraParameters(new Coordinates(40.0, -74.0), 14, 90, 0));
        assertEquals(40.0, updates.get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(14, controller.getCameraPosition().getZoomLevel(), 1e-6);

        final List<Pin> clicked = new ArrayList<>();
        final List<String> bubble = new ArrayList<>();
        controller.setOnPinClickListener(clicked::add);
        controller.setPinBubbleResolver(coordinates -> new Bubble() {
            public void show(float x, float y, int t) { bubble.add("show " + coordinates.getLatitude()); }
            public void update(float x, float y, int t) { }
            public void hide() { }
            public void remove() { }
        });
        Pin pin = controller.addPin(new PinParameters().position(new Coordinates(40.001, -74.0)));
        // Takes the pin's screen position from the projection, so the tap lands on it whatever
        // size the view has.
        Point p = controller.getProjection().toScreenLocation(new Coordinates(40.001, -74.0));
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, p.getX(), p.getY(), down);
        touch(MotionEvent.ACTION_UP, p.getX(), p.getY(), down);
        // Advances the looper by half a second so that tap handling queued with a delay runs
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(pin), clicked);
        // The bubble resolver is given the tapped pin's coordinates, so the bubble shows at
        // latitude 40.001.
        assertEquals(Arrays.asList("show 40.001"), bubble);

        assertFalse(anOptionalLayerIsOn());
        controller.showTraffic(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(anOptionalLayerIsOn());
        // The first child of the Doppler toolbar stays hidden until Doppler is turned on, and
        // showDoppler changes it without a looper idle.
        View doppler = mapView.getMapToolBar().getDopplerToolBar().getChildAt(0);
        assertEquals(View.GONE, doppler.getVisibility());
        controller.showDoppler(true);
        assertEquals(View.VISIBLE, doppler.getVisibility());
    }

    /**
     * True when any layer from getOptionalLayers is enabled; the test only needs traffic to switch
     * one on.
     */
    private boolean anOptionalLayerIsOn() {
        for (Object layer : controller.getOptionalLayers()) {
            if (((OptionalLayer) layer).isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
