package com.evridor.map3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evridor.common.LTKContext;
import com.evridor.common.data.ColorSegment;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Point;
import com.evridor.map3d.model.AnimationParameters;
import com.evridor.map3d.model.Bubble;
import com.evridor.map3d.model.CameraParameters;
import com.evridor.map3d.model.Circle;
import com.evridor.map3d.model.CircleParameters;
import com.evridor.map3d.model.Layer;
import com.evridor.map3d.model.LayerParameters;
import com.evridor.map3d.model.Marker;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.PinParameters;
import com.evridor.map3d.model.Polyline;
import com.evridor.map3d.model.PolylineParameters;
import com.evridor.map3d.model.Rectangle2D;
import com.evridor.map3d.model.Rectangle2DParameters;
import com.evridor.map3d.model.Texture;
import com.evridor.map3d.model.Tile;
import com.evridor.map3d.model.TileProvider;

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
 * A MapView in an activity, on the native stand-in (stubs/native): the map is made, and it is
 * driven through MapController and touches.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    static class TestMapView extends MapView {
        TestMapView(Activity activity, MapOptions options, LTKContext ltkContext) {
            super(activity);
            initialize(options, ltkContext);
        }
    }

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
        activity.setContentView(mapView);
        shadowOf(Looper.getMainLooper()).idle();
        // the screen's part: the surface comes up at the size the view was laid out at
        SurfaceView surface = (SurfaceView) mapView.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, surface.getWidth(), surface.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void moveTo(double lat, double lon, float zoom) {
        controller.moveTo(new CameraParameters(new Coordinates(lat, lon), zoom, 90, 0));
    }

    private Point screen(double lat, double lon) {
        return controller.getProjection().toScreenLocation(new Coordinates(lat, lon));
    }

    private void touch(int action, float x, float y, long down) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        mapView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** a single tap, then the double-tap timeout */
    private void tap(Point p) {
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, p.getX(), p.getY(), down);
        touch(MotionEvent.ACTION_UP, p.getX(), p.getY(), down);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static Bitmap bitmap() {
        return Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void mapIsCreatedWithItsCameraAndLayers() {
        assertEquals(Arrays.asList("created", "ready"), events);
        assertSame(mapView.getController(), controller);
        CameraParameters camera = controller.getCameraPosition();
        assertEquals(37.0, camera.getPosition().getLatitude(), 1e-9);
        assertEquals(-122.0, camera.getPosition().getLongitude(), 1e-9);
        List layers = controller.getOptionalLayers();
        assertEquals("Traffic", ((OptionalLayer) layers.get(0)).getName());
        assertEquals("Weather", ((OptionalLayer) layers.get(1)).getName());
    }

    @Test
    public void cameraMovesFromCallsAndGestures() {
        final List<CameraParameters> updates = new ArrayList<>();
        final int[] done = new int[1];
        controller.setCameraUpdateListener(updates::add);
        controller.setOnCameraAnimationDoneListener((id, status) -> done[0] = id);
        moveTo(40.0, -74.0, 12);
        assertEquals(40.0, updates.get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(12, controller.getCameraPosition().getZoomLevel(), 1e-6);

        controller.animateTo(new CameraParameters(new Coordinates(41.0, -74.0)),
                new AnimationParameters(AnimationParameters.ACCELERATION_LINEAR, 300).animationId(7));
        assertEquals(7, done[0]);
        assertEquals(41.0, controller.getCameraPosition().getPosition().getLatitude(), 1e-9);

        // a finger dragged up by 200 px takes the map up: the center goes south
        long down = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 240, 400, down);
        touch(MotionEvent.ACTION_MOVE, 240, 300, down);
        touch(MotionEvent.ACTION_MOVE, 240, 200, down);
        touch(MotionEvent.ACTION_UP, 240, 200, down);
        Coordinates center = controller.getCameraPosition().getPosition();
        assertTrue(center.getLatitude() < 41.0);
        assertEquals(-74.0, center.getLongitude(), 1e-6);
    }

    @Test
    public void tappedPinIsReportedAndShowsTheResolvedBubble() {
        moveTo(37.0, -122.0, 14);
        final List<Pin> clicked = new ArrayList<>();
        final List<String> bubble = new ArrayList<>();
        controller.setOnPinClickListener(clicked::add);
        controller.setPinBubbleResolver(coordinates -> new Bubble() {
            public void show(float x, float y, int t) { bubble.add("show " + coordinates.getLatitude()); }
            public void update(float x, float y, int t) { bubble.add("update"); }
            public void hide() { bubble.add("hide"); }
            public void remove() { bubble.add("remove"); }
        });
        Pin pin = controller.addPin(new PinParameters().position(new Coordinates(37.001, -122.0)));

        tap(screen(37.001, -122.0));
        assertEquals(Arrays.asList(pin), clicked);
        assertEquals(Arrays.asList("show 37.001"), bubble);

        final List<Coordinates> mapClicks = new ArrayList<>();
        controller.setOnMapClickListener(mapClicks::add);
        pin.remove();
        tap(screen(37.001, -122.0));
        assertEquals(1, clicked.size());
        assertEquals(1, mapClicks.size());
        assertEquals(Arrays.asList("show 37.001", "hide", "remove"), bubble);
    }

    @Test
    public void shapesAreAddedAndRemoved() {
        moveTo(37.0, -122.0, 14);
        final List<Polyline[]> clicked = new ArrayList<>();
        controller.setOnPolylineClickListener(clicked::add);
        List<Coordinates> points = Arrays.asList(new Coordinates(37.0, -122.01), new Coordinates(37.0, -121.99));
        Polyline line = controller.addPolyline(new PolylineParameters().setPoints(points)
                .segmentAttributes(Arrays.asList(new ColorSegment(1, 0xFF0000FF))).width(8));
        tap(screen(37.0, -122.0));
        assertSame(line, clicked.get(0)[0]);
        line.remove();
        tap(screen(37.0, -122.0));
        assertEquals(1, clicked.size());

        Circle circle = controller.addCircle(new CircleParameters().center(new Coordinates(37, -122)).radius(50));
        assertNotNull(circle);
        circle.remove();

        Texture texture = controller.addTexture(bitmap());
        Rectangle2D rect = controller.addRectangle2D(
                new Rectangle2DParameters(new Coordinates(37, -122), 10, 10, 0, texture, true));
        assertNotNull(rect);
        rect.remove();
        texture.recycle();
        assertNull(controller.addRectangle2D(
                new Rectangle2DParameters(new Coordinates(37, -122), 10, 10, 0, texture, true)));
    }

    @Test
    public void layerTilesAreAskedForAndTheirMarkersTapped() {
        moveTo(37.0, -122.0, 14);
        final List<String> asked = new ArrayList<>();
        final int[] marker = new int[1];
        controller.setMarkerClickedListener(id -> marker[0] = id);
        TileProvider provider = new TileProvider() {
            public Tile interest(int x, int y, int zoom) {
                asked.add(x + "," + y + "," + zoom);
                Marker m = new Marker(new Coordinates(37.0, -122.0), bitmap(), 0.5f, 1.0f, 0, 42);
                return controller.getTileFactory().create(new Marker[] {m}, x, y, zoom);
            }

            public void disinterest(int x, int y, int zoom) {
                asked.remove(x + "," + y + "," + zoom);
            }
        };
        Layer layer = controller.addLayer(new LayerParameters().tileProvider(provider).range(10, 16));
        // the tile that holds the camera center at zoom 14
        assertTrue(asked.toString(), asked.contains("2639,6376,14"));

        Point p = screen(37.0, -122.0);
        tap(new Point(p.getX(), p.getY() - 5));
        assertEquals(42, marker[0]);

        controller.removeLayer(layer);
        assertTrue(asked.isEmpty());
    }

    @Test
    public void bitmapTileIsCreated() {
        Tile tile = controller.getTileFactory().create(bitmap(), 1, 2, 3);
        assertNotNull(tile);
        tile.recycle();
        assertTrue(tile.isRecycled());
        assertNull(controller.getTileFactory().create(bitmap(), 8, 0, 3));
    }

    @Test
    public void followMeKeepsTheAvatarInTheMiddle() {
        final List<MapController.GPSMode> modes = new ArrayList<>();
        controller.addOnGpsModeChangedListener(modes::add);
        moveTo(37.0, -122.0, 14);
        controller.setGpsMode(MapController.GPSMode.GPS_MODE_FOLLOW_ME);
        Location location = new Location();
        location.setLatitude(37.5);
        location.setLongitude(-121.5);
        controller.getAvatar().setLocation(location);
        Coordinates center = controller.getCameraPosition().getPosition();
        assertEquals(37.5, center.getLatitude(), 1e-6);
        assertEquals(-121.5, center.getLongitude(), 1e-6);
        assertEquals(Arrays.asList(MapController.GPSMode.GPS_MODE_FOLLOW_ME), modes);

        final List<Coordinates> avatarClicks = new ArrayList<>();
        controller.setAvatarClickedListener(avatarClicks::add);
        tap(screen(37.5, -121.5));
        assertEquals(1, avatarClicks.size());

        // the compass, tapped in follow-me, turns north up: any heading
        controller.setMapDecoration(new MapDecoration());
        controller.setCompassPosition(30, 30);
        tap(new Point(30, 30));
        assertEquals(Arrays.asList(MapController.GPSMode.GPS_MODE_FOLLOW_ME,
                MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING), modes);
        assertEquals(0, controller.getCameraPosition().getHeadingAngle(), 1e-6);
    }

    @Test
    public void trafficDopplerAndNightModeSwitch() {
        controller.showTraffic(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((OptionalLayer) controller.getOptionalLayers().get(0)).isEnabled());

        View doppler = mapView.getMapToolBar().getDopplerToolBar().getChildAt(0);
        assertEquals(View.GONE, doppler.getVisibility());
        controller.showDoppler(true);
        assertEquals(View.VISIBLE, doppler.getVisibility());
        controller.showDoppler(false);
        assertEquals(View.GONE, doppler.getVisibility());

        final List<Boolean> night = new ArrayList<>();
        controller.setOnNightModeChangedListener(night::add);
        controller.setNightMode(MapController.NightMode.NIGHTMODE_NIGHT);
        controller.setNightMode(MapController.NightMode.NIGHTMODE_NIGHT);
        controller.setNightMode(MapController.NightMode.NIGHTMODE_DAY);
        assertEquals(Arrays.asList(true, false), night);
    }

    @Test
    public void snapshotIsDelivered() {
        final List<Bitmap> shots = new ArrayList<>();
        controller.snapshot(0, 0, 4, 3, shots::add);
        assertEquals(4, shots.get(0).getWidth());
        assertEquals(3, shots.get(0).getHeight());
    }
}
