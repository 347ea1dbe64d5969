/*
 * Exercises SearchControllerImpl wired as the main screen wires it, against a StubServer that
 * answers searches, routes and traffic. The wiring includes a real MapView on a Robolectric
 * surface, a SearchListView and a MapFragment. open builds all of these in a fixed order and must
 * run inside each test after any replacement of here, because the location provider is handed to
 * the list and the controller there. Tests then drive the controller, wait with await until the
 * main looper has delivered the server's answers, and read the list's cards, the map's pins,
 * camera and layers, and the calls recorded from the app proxy and the detail panel.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.route.RouteInformation;
import com.evridor.common.data.Point;
import com.evridor.map3d.MapController;
import com.evridor.map3d.MapOptions;
import com.evridor.map3d.MapStatusListener;
import com.evridor.map3d.MapView;
import com.evridor.map3d.model.OptionalLayer;
import com.evridor.map3d.model.Pin;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.notification.ui.SyncNotificationListener;
import com.evridor.notification.ui.model.Notification;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.searchlist2.SearchListView;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.map.MapFragment;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.widget.MapViewListener;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;
import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.widget.DetailState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stub.server.StubServer;

/**
 * The main screen's search through the search controller, against the server stand-in: the
 * result list and the map (on the native stand-in) show the places the server found.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {
    /**
     * initialize runs right after construction, so the map is set up with the test's options and
     * LTKContext; the MapController itself only arrives once the surface callbacks in open have
     * run.
     */
    static class TestMapView extends MapView {
        TestMapView(Activity activity, MapOptions options, LTKContext ltkContext) {
            super(activity);
            initialize(options, ltkContext);
        }
    }

    /** The host's part: the device stands in Cedar Harbor. */
    static class Here implements LocationProvider {
        /**
         * Cancelling does nothing because every request is answered before it returns.
         */
        public void cancelLocationRequest(LocationListener listener) {
        }

        public void requestOneShotLocation(LocationListener listener, int mode, Boolean forced) {
            // Each request is answered at once, on the caller's thread, with the fixed point from
            // requestLastLocation.
            listener.onLocationUpdated(requestLastLocation());
        }

        public void requestOneShotLocation(LocationListener listener, int mode) {
            listener.onLocationUpdated(requestLastLocation());
        }

        public void startTracking(LocationListener listener) {
            listener.onLocationUpdated(requestLastLocation());
        }

        /**
         * Builds a new Location on each call, so a caller that changes it does not affect later
         * answers.
         */
        public Location requestLastLocation() {
            Location location = new Location();
            location.setLatitude(47.10);
            location.setLongitude(-122.20);
            return location;
        }

        /**
         * The search center is the device's fixed point unless a test overrides it.
         */
        public Location requestSearchCenter() {
            return requestLastLocation();
        }
    }

    /**
     * Names of every NavigationCallbacks method the controller calls, in call order, with repeats.
     */
    private final List<String> appCalls = new ArrayList<>();
    /**
     * Cards the detail panel was asked to show, in order; hide empties it, and isCardShown is true
     * while any are held.
     */
    private final List<Card> detailCards = new ArrayList<>();
    private Activity activity;
    private TestMapView mapView;
    private MapController map;
    private SearchListView list;
    private SearchControllerImpl controller;
    /**
     * Tests that need other fixes assign a subclass here before calling open, which hands this
     * provider to the list and the controller.
     */
    private LocationProvider here = new Here();

    private void open(StubServer server) throws Exception {
        TestEngine.forgetPlaceStore();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The token string carries the stub server's port, and the same context goes to the map,
        // the list and the controller.
        LTKContext ltk = new LTKContext(activity.getApplicationContext(), "token.127.0.0.1:" + server.port(), "en", "US");
        MapOptions options = new MapOptions();
        options.defaultLatitude = 47.10;
        options.defaultLongitude = -122.20;
        mapView = new TestMapView(activity, options, ltk);
        // The listener only captures the MapController; the check at the end of the surface setup
        // fails if onMapCreated never ran.
        mapView.setMapStatusListener(new MapStatusListener() {
            @Override
            public void onMapCreated(MapController mapController) {
                map = mapController;
            }

            @Override
            public void onMapReady() {
            }
        });
        list = new SearchListView(activity);
        list.initialize(ltk, here);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        // Map and list get 480 by 400 pixels each, so the surface has a nonzero size to report
        // below.
        screen.addView(mapView, new LinearLayout.LayoutParams(480, 400));
        screen.addView(list, new LinearLayout.LayoutParams(480, 400));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric makes no real surface, so each registered callback is told by hand that the
        // surface was created and then changed to the view's size; the callbacks are copied first
        // so that one adding or removing callbacks cannot upset the loop.
        SurfaceView surface = (SurfaceView) mapView.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, surface.getWidth(), surface.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("map not made", map);

        // the app around the controller (AppNavigator): what the controller asks of it is noted
        NavigationCallbacks app = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NavigationCallbacks.class }, (proxy, method, args) -> {
                    appCalls.add(method.getName());
                    // Only boolean returns get a value, false; all others get null.
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // The controller gets the same LTKContext and provider as the list, so both search through
        // the same server and location.
        controller = new SearchControllerImpl(activity, app, ltk, here);
        // as the main screen makes them: the result list binds its control, the map hands its controller
        controller.bindControl(list.getControl());
        // the detail panel (widget.DetailController): the cards it is asked to open are noted
        controller.addCallbacks(new DetailState() {
            public boolean isCardShown() {
                return !detailCards.isEmpty();
            }

            public boolean isCardCollapsed() {
                return false;
            }

            public void showCard(Card card) {
                detailCards.add(card);
            }

            public void hide() {
                detailCards.clear();
            }
        });
        // as the main screen joins its map fragment: it makes the controller's card pins and the
        // favorites layer's markers
        MapFragment mapFragment = new MapFragment();
        // The fragment is added under the tag "map" with no container view, and commitNow attaches
        // it before the MapViewListener wraps it.
        activity.getFragmentManager().beginTransaction().add(mapFragment, "map").commitNow();
        controller.addCallbacks((Object) new MapViewListener(mapFragment));
        AppNavigator.getInstance().setNavigationController(controller);
        controller.onMapControllerReady(map, 1f);
        // loadData and startSearch run last, once the map controller, list, detail panel and map
        // fragment are all attached.
        controller.loadData();
        controller.startSearch();
    }

    /**
     * Retries the check every 20 ms for up to 10 seconds, running the main looper before each try
     * so posted server answers reach the views; it returns on the first pass and otherwise throws
     * the last failure, whose message names what was still wrong.
     */
    private void await(Runnable check) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        AssertionError last = null;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                check.run();
                return;
            } catch (AssertionError e) {
                last = e;
            }
        }
        throw last;
    }

    /** A finger's tap on the map where the card's pin stands. */
    private void tapPinOf(Card card) {
        tapAt(new Coordinates(card.getPlace().getLocation().getLatitude(),
                card.getPlace().getLocation().getLongitude()));
    }

    /** A finger's tap on the map at the point, the map centred on it. */
    private void tapAt(Coordinates at) {
        // The map is centred on the point and zoomed to 17 first, so the point is on screen where
        // the projection puts it.
        controller.centerOn(at);
        controller.setZoomLevel(17);
        Point p = map.getProjection().toScreenLocation(at);
        long down = SystemClock.uptimeMillis();
        // A down and an up at the same screen point with the same down time make one tap; each
        // event is recycled after dispatch.
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, p.getX(), p.getY(), 0);
            mapView.dispatchTouchEvent(event);
            event.recycle();
        }
        // idleFor 500 ms runs time-delayed work the tap queued on the main looper before the test
        // checks its effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Each card must have a pin at its place's coordinates within 1e-6 degrees, about a tenth of a
     * metre of latitude.
     */
    private void assertPinned(Card[] cards) {
        for (Card card : cards) {
            Pin pin = controller.findPin(card);
            assertNotNull("no pin for " + card.getName(), pin);
            assertEquals(card.getPlace().getLocation().getLatitude(), pin.getPosition().getLatitude(), 1e-6);
            assertEquals(card.getPlace().getLocation().getLongitude(), pin.getPosition().getLongitude(), 1e-6);
        }
    }

    /** The device stands by Lakeside Roasters: the map follows it and the search is centred there. */
    @Test
    public void aFixMovesTheMapAndTheSearchCenter() throws Exception {
        // startTracking hands back a fix by Lakeside Roasters, 47.1020,-122.1878, instead of the
        // default point, and the search center is read from the camera.
        here = new Here() {
            @Override
            public void startTracking(LocationListener listener) {
                Location fix = new Location();
                fix.setLatitude(47.1020);
                fix.setLongitude(-122.1878);
                listener.onLocationUpdated(fix);
            }

            /** As the app's SearchLocationProvider: the map camera is the search center. */
            @Override
            public Location requestSearchCenter() {
                Location center = new Location();
                center.setLatitude(controller.getCameraParameters().getPosition().getLatitude());
                center.setLongitude(controller.getCameraParameters().getPosition().getLongitude());
                return center;
            }
        };
        try (StubServer server = StubServer.start()) {
            open(server);
            // The camera and the avatar have both moved to the tracked fix.
            assertEquals(47.1020, controller.getCameraParameters().getPosition().getLatitude(), 1e-6);
            assertEquals(-122.1878, controller.getCameraParameters().getPosition().getLongitude(), 1e-6);
            assertEquals(47.1020, map.getAvatar().getLocation().getLatitude(), 1e-6);

            controller.setSearchText("coffee");
            controller.refreshSearch();
            await(() -> assertTrue(list.getControl().getData().length > 0));
            // With the search centred on the camera, the top result is Lakeside Roasters, not
            // Harbor Bean Coffee, which leads from the default point.
            assertEquals("Lakeside Roasters", list.getControl().getData()[0].getName());
        }
    }

    /** The map moved off the device (by Lakeside Roasters): the search runs again around the map's center. */
    @Test
    public void aRefreshedSearchLooksAroundTheMapsCenter() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            // Pending start-up work on the main looper runs before follow-me is switched off.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            controller.prepareFollowMe();
            controller.toggleFollowMe(); // follow-me off: the map stays where the user moves it
            // The camera moves to Lakeside Roasters; the 300 ms sleep and the idle after it give
            // the move time to land before the search reads the center.
            controller.moveTo(47.1020, -122.1878);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            controller.setSearchText("coffee");
            controller.refreshSearch();
            await(() -> assertTrue(list.getControl().getData().length > 0));
            assertEquals("Lakeside Roasters", list.getControl().getData()[0].getName());
            // Tracking is stopped before the server closes.
            controller.stopTracking();
        }
    }

    @Test
    public void textSearchFillsTheResultListAndPinsThePlaces() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            controller.setSearchText("coffee");
            controller.refreshSearch();
            await(() -> assertTrue(list.getControl().getData().length > 0));

            Card[] cards = list.getControl().getData();
            // Harbor Bean Coffee leads when the search runs around the default point.
            assertEquals("Harbor Bean Coffee", cards[0].getName());
            assertPinned(cards);
            // The first card becomes the selected card, and the controller is in the result list.
            assertEquals(cards[0], controller.getSelectedCard());
            assertTrue(controller.isResultListShown());

            // back to the map: the results leave it
            controller.resetSearch();
            // resetSearch removes the pins, so findPin gives null, and returns the controller to
            // the main view.
            assertNull(controller.findPin(cards[0]));
            assertTrue(controller.isMainViewShown());
        }
    }

    /** The suggestion box's search hands its page to the controller, which shows it; an empty page is reported. */
    @Test
    public void submittedSearchResultsAreShownAndNoResultsIsReported() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            // Holds the request, the information and the cards from the list's own query, so they
            // reach the controller exactly as that search produced them.
            final Object[] page = new Object[3];
            list.getControl().setSearchListener(new SearchListenerAdapter() {
                @Override
                public void onSearchResult(LTKRequest request, SingleSearchInformation info, Card[] cards) {
                    page[0] = request;
                    page[1] = info;
                    page[2] = cards;
                }
            });
            list.getControl().query("coffee");
            await(() -> assertNotNull(page[2]));
            Card[] cards = (Card[]) page[2];
            controller.handleSearchResult((LTKRequest) page[0], (SingleSearchInformation) page[1], cards);
            assertEquals(cards.length, list.getControl().getData().length);
            assertPinned(cards);
            // A page with cards makes no showNoResults call on the app.
            assertFalse(appCalls.contains("showNoResults"));

            // An empty card array, even with a null request and information, makes the controller
            // call showNoResults on the app.
            controller.handleSearchResult(null, null, new Card[0]);
            assertTrue(appCalls.contains("showNoResults"));
            // the earlier results stay
            assertPinned(cards);
        }
    }

    /** No fix comes and the map gives no search center: the search runs around the last known location. */
    @Test
    public void aFailedFixSearchesAroundTheLastLocation() throws Exception {
        // The forced one-shot request fails with error code 1 and no search center is given, so
        // only requestLastLocation's point is left for the search.
        here = new Here() {
            @Override
            public void requestOneShotLocation(LocationListener listener, int mode, Boolean forced) {
                listener.onLocationError(1);
            }

            @Override
            public Location requestSearchCenter() {
                return null;
            }
        };
        try (StubServer server = StubServer.start()) {
            open(server);
            final Card[][] page = new Card[1][];
            list.getControl().setSearchListener(new SearchListenerAdapter() {
                @Override
                public void onSearchResult(LTKRequest request, SingleSearchInformation info, Card[] cards) {
                    page[0] = cards;
                }
            });
            list.getControl().query("coffee");
            await(() -> assertNotNull(page[0]));
            // The results match the default point's, Harbor Bean Coffee first, since the last
            // location is that point.
            assertEquals("Harbor Bean Coffee", page[0][0].getName());
        }
    }

    /**
     * A result's pin tapped shows that result's own card (the fifth's, not the list's top); tapped
     * again, the selected pin's card opens alone.
     */
    @Test
    public void tappedPinShowsItsOwnCard() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            controller.setSearchText("restaurant");
            controller.refreshSearch();
            // Waits for more than four cards so that cards[4], the fifth, exists.
            await(() -> assertTrue(list.getControl().getData().length > 4));
            Card[] cards = list.getControl().getData();
            assertTrue(detailCards.isEmpty());

            // The tap selects that card and opens it alone in the detail panel.
            tapPinOf(cards[4]);
            assertEquals(cards[4], controller.getSelectedCard());
            assertEquals(1, detailCards.size());
            assertEquals(cards[4], detailCards.get(0));
            assertTrue(controller.isResultDetailShown());
            // the list still holds the search's cards
            assertEquals(cards.length, list.getControl().getData().length);

            // A second tap on the selected pin opens the same card again, so detailCards grows to
            // two entries holding that card.
            tapPinOf(cards[4]);
            assertEquals(2, detailCards.size());
            assertEquals(cards[4], detailCards.get(1));
        }
    }

    /** On start the main panel's super favorite gets a route from where the user is (route server). */
    @Test
    public void superFavoriteGetsItsRouteOnStart() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            // Lakeside Roasters becomes the only favorite; its own MapLocation gets the
            // coordinates.
            Place lake = new Place("Lakeside Roasters", new MapLocation());
            lake.getLocation().setLatitude(47.1020);
            lake.getLocation().setLongitude(-122.1878);
            FavoritePlace favorite = new FavoritePlace(lake);
            // the favorites store outlives a test: it starts empty here and is left empty
            FavoriteList favorites = PlaceUtil.getFavoriteList(controller.getLtkContext());
            favorites.clear();
            // Changes to the favorites store reach the controller later, so await confirms the
            // empty store, and after the add the single super favorite, before going on.
            await(() -> assertEquals(0, controller.getFavorites().length));
            favorites.add(favorite);
            await(() -> assertEquals(1, controller.getSuperFavorites().length));
            final List<RouteInformation[]> shown = new ArrayList<>();
            // Only storeRouteInformation records anything: the route array the controller stores
            // for a favorite.
            controller.addCallbacks(new DetailView2() {
                public void onMapRequested(boolean showMap) {
                }

                public void updateRouteInfo(FavoritePlace f, RouteInfo info) {
                }

                public void updateRouteInformation(FavoritePlace f, RouteInformation info) {
                }

                public void notifyRouteInfo(FavoritePlace f, RouteInfo info) {
                }

                public void applyCachedRoute(FavoritePlace f, Location location, RouteInformation info, boolean refresh) {
                }

                public void storeRouteInformation(FavoritePlace f, Location location, RouteInformation[] routes) {
                    shown.add(routes);
                }
            });
            // A second startSearch, now with the super favorite and the recording DetailView2 in
            // place, fetches that favorite's route.
            controller.startSearch();
            await(() -> assertEquals(1, shown.size()));
            assertTrue(shown.get(0).length > 0);
            FavoritePlace superFavorite = controller.getSuperFavorites()[0];
            // The controller also keeps route information for the super favorite.
            assertNotNull(controller.getFavoriteRouteInformation(superFavorite));
            // The store is emptied again, and await confirms it, so later tests start with no
            // favorites.
            favorites.clear();
            await(() -> assertEquals(0, controller.getFavorites().length));
        }
    }

    private static Location fix(double latitude, double longitude) {
        Location fix = new Location();
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        return fix;
    }

    /**
     * Tolerance of 1e-5 degrees, about 1.1 m of latitude.
     */
    private void assertCameraAt(double latitude, double longitude) {
        assertEquals(latitude, controller.getCameraParameters().getPosition().getLatitude(), 1e-5);
        assertEquals(longitude, controller.getCameraParameters().getPosition().getLongitude(), 1e-5);
    }

    /** The footer's follow-me button: off, the map stays where the user put it; on, it goes with the fixes. */
    @Test
    public void followMeTurnsFollowingTheFixesOffAndOn() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // Follow-me is on after start.
            assertTrue(controller.isFollowMe());

            controller.prepareFollowMe();
            // The first toggle turns follow-me off, putting the GPS mode in stand-by.
            controller.toggleFollowMe();
            assertEquals(MapController.GPSMode.GPS_MODE_STAND_BY, controller.getGpsMode());
            // The camera is moved to 47.1100,-122.1800 and then a fix at another point arrives; in
            // stand-by the camera stays where it was moved.
            controller.moveTo(47.1100, -122.1800);
            controller.gpsListener.onLocationUpdated(fix(47.1005, -122.1990));
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertCameraAt(47.1100, -122.1800);

            controller.prepareFollowMe();
            // Toggled again, the mode becomes follow-me with any heading, and the next fix moves
            // the camera onto itself.
            controller.toggleFollowMe();
            assertEquals(MapController.GPSMode.GPS_MODE_FOLLOW_ME_ANY_HEADING, controller.getGpsMode());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            controller.gpsListener.onLocationUpdated(fix(47.1010, -122.1980));
            await(() -> assertCameraAt(47.1010, -122.1980));
            controller.stopTracking();
        }
    }

    /**
     * Searches the map's optional layers by name; a missing layer fails the test with an
     * AssertionError naming it.
     */
    private OptionalLayer optionalLayer(String name) {
        for (Object layer : map.getOptionalLayers()) {
            if (((OptionalLayer) layer).getName().equals(name)) {
                return (OptionalLayer) layer;
            }
        }
        throw new AssertionError("the map offers no " + name);
    }

    /** The more menu's satellite and favorites toggles show and hide those layers of the map. */
    @Test
    public void satelliteAndFavoritesToggleTheMapsLayers() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            controller.setSatelliteOn(true);
            // Each switch is followed by an idle, so the layer change reaches the map before its
            // enabled flag is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(optionalLayer("Satellite").isEnabled());
            controller.setSatelliteOn(false);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(optionalLayer("Satellite").isEnabled());

            // the favorites layer: the favorite's marker is on the map while it is shown
            FavoriteList favorites = PlaceUtil.getFavoriteList(controller.getLtkContext());
            favorites.clear();
            Place lake = new Place("Lakeside Roasters", new MapLocation());
            lake.getLocation().setLatitude(47.1020);
            lake.getLocation().setLongitude(-122.1878);
            favorites.add(new FavoritePlace(lake));
            await(() -> assertEquals(1, controller.getFavorites().length));
            // Stand-by keeps the camera where tapAt centres it rather than following fixes.
            controller.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
            controller.setFavoritesOn(true);
            // a tap on the favorite's marker opens the favorite's card
            tapAt(new Coordinates(47.1020, -122.1878));
            // The tap on the marker opens the favorite's card, seen as it becoming the selected
            // card.
            await(() -> assertEquals("Lakeside Roasters", controller.getSelectedCard().getName()));
            // hidden, the layer takes no tap
            final List<FavoritePlace> clicked = new ArrayList<>();
            // The listener set now records favorite taps, so the tap after hiding the layer can be
            // seen to reach no favorite.
            controller.poiLayerProvider.setFavoriteClickListener(place -> clicked.add(place));
            controller.setFavoritesOn(false);
            tapAt(new Coordinates(47.1020, -122.1878));
            // clicked stays empty, so the hidden layer took no tap.
            assertEquals(0, clicked.size());
            favorites.clear();
            controller.stopTracking();
        }
    }

    /** A tap on a traffic incident the map's traffic layer shows opens the traffic detail with that incident. */
    @Test
    public void tappedIncidentOpensTheTrafficDetail() throws Exception {
        try (StubServer server = StubServer.start()) {
            open(server);
            final List<TrafficIncident> shown = new ArrayList<>();
            // The recording panel keeps every incident it is asked to show; getIncident returns
            // the last one, or null before any.
            controller.addCallbacks(new DetailPanelBase() {
                boolean expanded;

                public void show() {
                    expanded = true;
                }

                public void showIncident(TrafficIncident incident, boolean isOffRoute) {
                    shown.add(incident);
                }

                public void setExpanded(boolean expanded) {
                    this.expanded = expanded;
                }

                public void hide() {
                    expanded = false;
                }

                public boolean isOpen() {
                    return expanded;
                }

                public TrafficIncident getIncident() {
                    return shown.isEmpty() ? null : shown.get(shown.size() - 1);
                }

                public int getAvailableHeight() {
                    return 0;
                }

                public boolean isExpanded() {
                    return expanded;
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            // The traffic layer is switched on so the incident it draws can be tapped.
            controller.setTrafficOn(true);
            // the middle of Main St between Elm Ave and Pine Ave (stubs/server/places.txt, T1)
            controller.setGpsMode(MapController.GPSMode.GPS_MODE_STAND_BY);
            tapAt(new Coordinates(47.1000, -122.1970));

            // Exactly one incident reaches the panel, with the description, road and severity the
            // stub server gives it.
            assertEquals(1, shown.size());
            assertEquals("Slow traffic on Main St between Elm Ave and Pine Ave", shown.get(0).getDescription());
            assertEquals("Main St", shown.get(0).getRoad());
            assertEquals(3, shown.get(0).getSeverity());
            assertTrue(controller.isTrafficDetailShown());
            controller.stopTracking();
        }
    }

    /** A start from a promotion's notification: the sync's promotion shows its text. */
    @Test
    public void aSyncedPromotionShowsItsText() throws Exception {
        List<String> shown = new ArrayList<>();
        // The app proxy answers syncNotifications by calling the listener in args[1] at once with
        // one promotion id, 41, and an empty second list, and notes each show* call with its first
        // argument.
        NavigationCallbacks app = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NavigationCallbacks.class }, (proxy, method, args) -> {
                    if (method.getName().equals("syncNotifications")) {
                        ArrayList<Long> promos = new ArrayList<>();
                        promos.add(41L);
                        ((SyncNotificationListener) args[1]).onSyncSuccess(promos, new ArrayList<Long>());
                    } else if (method.getName().startsWith("show")) {
                        shown.add(method.getName() + " " + (args == null ? "" : args[0]));
                    }
                    return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // the message the sync kept (and takes out again: the store outlives a test)
        Field field = NotificationController.class.getDeclaredField("received");
        field.setAccessible(true);
        Map<Long, Notification> received = (Map<Long, Notification>) field.get(null);
        received.put(41L, new Notification(41L, true, "Two for one at the harbor cafe", null));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // syncMessages for a single promotion leads to exactly one showMessage call, carrying
            // the stored notification's text.
            new SearchControllerImpl(activity, app, null, null).syncMessages(MessageType.TYPE_SINGLE_PROMO_MESSAGE);
            assertEquals(Arrays.asList("showMessage Two for one at the harbor cafe"), shown);
        } finally {
            received.remove(41L);
        }
    }
}
