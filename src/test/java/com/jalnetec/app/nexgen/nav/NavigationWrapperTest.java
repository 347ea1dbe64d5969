package com.jalnetec.app.nexgen.nav;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import com.jalnetec.app.nexgen.services.StopNotificationService;
import com.evridor.navigation.widget.internal.NKUIControllerImpl;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.jalnetec.app.nexgen.AppHost;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.Point;
import com.evridor.common.data.RouteOptions;
import com.evridor.map3d.MapController;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.searchlist2.SearchListView;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.PurchaseActivity;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.preference.PreferenceController;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.ContactsActivity;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import stub.server.StubServer;

/**
 * From the main screen: the controller starts a trip to a place through
 * NavigationWrapper, which puts the navigation UI over the main map and draws the route choices
 * on it. The licence stand-in refuses navigation, so the trip is planned: its choices offer no
 * Start and give no guidance. The volume key opens the speaker dialog during the
 * trip, and back ends the trip.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationWrapperTest {

    private StubServer server;
    private ActivityController<MainActivity> main;
    private MainActivity activity;
    private NavigationWrapper navigation;

    private static void gps(double lat, double lon) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        android.location.Location l = new android.location.Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setSpeed(10);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * Drives along (a fix every half second) and lets the main looper and the app's threads run
     * until the text view shows some text, or 10 s pass.
     */
    private TextView awaitText(int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        long nextFix = 0;
        int fixes = 0;
        TextView v = (TextView) activity.findViewById(id);
        while ((v == null || !v.isShown() || v.getText().length() == 0) && System.currentTimeMillis() < end) {
            if (System.currentTimeMillis() >= nextFix) {
                fixes++;
                gps(47.1000 + fixes * 0.0002, -122.2060 + fixes * 0.0002);
                nextFix = System.currentTimeMillis() + 500;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            v = (TextView) activity.findViewById(id);
        }
        return v;
    }

    private static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen's part: the map's surface comes up at its laid-out size. */
    private static void surfaces(View v) {
        if (v instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(0, v.getWidth(), v.getHeight());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                surfaces(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    @Before
    public void startTheApp() throws Exception {
        server = StubServer.start();
        TestEngine.start(server);
        gps(47.1000, -122.2060);
        // the navigation map is process-wide too: one an earlier test's main screen made goes
        Field map = NavigationMapImpl.class.getDeclaredField("instance");
        map.setAccessible(true);
        map.set(null, null);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        idle();
        surfaces(activity.getWindow().getDecorView());
        idle();
        navigation = activity.getLocationController();
    }

    private static Card playhouse(double lat, double lon) {
        Location location = new Location();
        location.setLatitude(lat);
        location.setLongitude(lon);
        Place place = new Place(location);
        place.setName("Cedar Harbor Playhouse");
        return new Card(place);
    }

    /** The controller starts a trip to a place at lat, lon, as the footer's Go does once allowed. */
    private void startTrip(double lat, double lon) {
        AppNavigator.getInstance().getNavigationController().startRoute(null, playhouse(lat, lon), new RouteOptions(0, 0, 0),
                false, false, false);
    }

    @After
    public void stop() {
        TestEngine.stop();
        server.close();
    }

    @Test
    public void aTripInTheBackgroundIsToldAndItsNotificationLaunchesTheAppFromTheNotification() throws Exception {
        startTrip(47.1078, -122.1978);
        awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        NKUIControllerImpl controller = (NKUIControllerImpl) navigation.navigationController;
        Field context = NKUIControllerImpl.class.getDeclaredField("navuiContext");
        context.setAccessible(true);
        NavuiContext state = (NavuiContext) context.get(controller);
        // the app goes to the background during the trip, and comes back
        main.pause().stop();
        assertTrue(state.isNavInBackground());
        main.restart().start().resume();
        assertFalse(state.isNavInBackground());
        main.pause().stop();

        // the system's part: binding the stop service gives the service's binder
        StopNotificationService service = Robolectric.setupService(StopNotificationService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, StopNotificationService.class), service.onBind(null));
        // what the background handling sends when the car stood still: the notification asks
        controller.notifyEvent(new PresenterEvent(EventID.SHOW_BACKGROUND_NAV_NOTIFICATION, this, null));
        idle();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(AppHost.NOTIFICATION_ID);
        assertEquals(activity.getString(R.string.IDS_ARE_YOU_STILL_DRIVING),
                String.valueOf(shadowOf(shown).getContentText()));
        // its launch is a launch from the notification
        Intent launch = shadowOf(shown.contentIntent).getSavedIntent();
        assertTrue(launch.getBooleanExtra("start_app_from_notification", false));
    }

    @Test
    public void aTripShowsTheRouteChoicesOnTheMainMapTakesTheVolumeKeyAndEndsOnBack() throws Exception {
        startTrip(47.1078, -122.1978);
        assertTrue(navigation.isNavigating());
        TextView destination = awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        assertEquals("Cedar Harbor Playhouse", destination.getText().toString());
        TextView time = (TextView) activity.findViewById(R.id.com_evridor_navui_widget_rtsheader_route_time);
        assertTrue(time.getText().toString(), time.getText().toString().endsWith("min"));
        // the routes are drawn on the main map
        NavigationMapImpl map = NavigationMapImpl.getInstance(null, null, null);
        assertTrue(map.routes.size() > 0);
        assertTrue(((RouteOverlay) map.routes.get(0)).GetId() != 0);
        // the licence stand-in refuses: the trip is planned, and guidance is not offered
        assertFalse(navigation.getNavigationConfiguration().isNavigatingAllowed());
        assertTrue(activity.findViewById(R.id.com_evridor_navui_planroutefooter).isShown());

        // the volume key opens the speaker dialog; with the phone speaker off (until
        // chosen) its bar sets the music stream
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar volume = (SeekBar) dialog.findViewById(R.id.volume);
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // one press of a volume key (down, then up) moves the bar one step
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(4, volume.getProgress());
        CheckBox speaker = (CheckBox) dialog.findViewById(R.id.use_phone_speaker);
        speaker.setChecked(true);
        assertEquals("1", PreferenceController.getInstance().getPreferences().getString("audio_use_phone_speaker", "0"));
        assertEquals(AudioManager.STREAM_VOICE_CALL, activity.getVolumeControlStream());
        dialog.dismiss();

        // back ends the trip: the routes leave the map and the navigation UI goes
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        assertFalse(navigation.isNavigating());
        assertTrue(map.routes.isEmpty());
        View footer = activity.findViewById(R.id.com_evridor_navui_planroutefooter);
        assertFalse(footer != null && footer.isShown());
        // the trip's end gives the main footer back
        assertTrue(activity.findViewById(R.id.main_footer_go).isEnabled());
    }

    /** A finger on the view where it shows on the screen, as the system sends it to the window. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        window.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The main screen's map (the device's marker on it). */
    private static MapController mapController() throws Exception {
        Field map = SearchControllerImpl.class.getDeclaredField("mapController");
        map.setAccessible(true);
        return (MapController) map.get(AppNavigator.getInstance().getNavigationController());
    }

    @Test
    public void thePlannedChoicesOfferNoStartAndNoGuidanceAndTheirFooterTakesTheFinger() throws Exception {
        activity.findViewById(R.id.skip).performClick();
        startTrip(47.1078, -122.1978);
        awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        View footer = activity.findViewById(R.id.com_evridor_navui_planroutefooter);
        assertFalse(footer.findViewById(R.id.com_evridor_navui_widget_rtsfooter_startbutton).isShown());
        // the turn list's button lies over the app's footer: a finger on it opens the list
        touch(footer.findViewById(R.id.com_evridor_navui_widget_footer_list_button));
        assertTrue(footer.findViewById(R.id.com_evridor_navui_widget_routedetailslist).isShown());
        // and no guidance comes
        settle(1000);
        assertFalse(activity.findViewById(R.id.com_evridor_navui_navfooter).isShown());
        assertFalse(activity.findViewById(R.id.com_evridor_navui_nextmaneuver).isShown());
    }

    @Test
    public void aFingerOnCancelEndsTheRouteChoices() throws Exception {
        // the first run's tutorial over the screen, skipped
        activity.findViewById(R.id.skip).performClick();
        startTrip(47.1078, -122.1978);
        awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        // the finger lands where Cancel shows: the route header lies over the search box
        touch(activity.findViewById(R.id.com_evridor_navui_routeselectheader)
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_cancel_rts));
        assertFalse(navigation.isNavigating());
    }

    @Test
    public void backClosingTheResultsAfterTheChoicesOfADetailEndGivesTheMainFooter() throws Exception {
        activity.findViewById(R.id.skip).performClick();
        // no contact's detail is left open (a process-wide flag an earlier test may set)
        ContactsActivity.setReturnedFromDetails(false);
        // coffee typed in the search box, and its key entered
        TextView box = (TextView) activity.findViewById(
                activity.getResources().getIdentifier("android:id/search_src_text", null, null));
        box.setText("coffee");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchListView list = (SearchListView) activity.findViewById(R.id.result_list);
        long end = System.currentTimeMillis() + 10000;
        while (list.getControl().getData().length == 0 && System.currentTimeMillis() < end) {
            gps(47.1000, -122.2060);
            settle(100);
        }
        // a result's detail, its route choices, ended by Cancel
        Card[] cards = list.getControl().getData();
        SearchController search = AppNavigator.getInstance().getNavigationController();
        search.onCardSelected(cards, 0);
        idle();
        search.startRoute(null, cards[0], new RouteOptions(0, 0, 0), false, false, false);
        awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        touch(activity.findViewById(R.id.com_evridor_navui_routeselectheader)
                .findViewById(R.id.com_evridor_navui_widget_rtsheader_cancel_rts));
        assertTrue(activity.findViewById(R.id.result_list).isShown());
        // Back clears the search box's text, takes its mask away and closes the result list: the
        // main screen's footer, as with no route in between
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            idle();
        }
        assertFalse(activity.findViewById(R.id.result_list).isShown());
        assertTrue(activity.findViewById(R.id.main_footer_default).isShown());
        assertFalse(activity.findViewById(R.id.main_footer_details).isShown());
    }

    @Test
    public void aNewFixAfterBackEndsTheTripMovesTheDevice() throws Exception {
        startTrip(47.1078, -122.1978);
        awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        activity.onBackPressed();
        activity.onBackPressed();
        assertFalse(navigation.isNavigating());
        // only the trip's tracking ends: the main screen's fixes move the device's marker
        for (int i = 0; i < 6; i++) {
            gps(47.1042, -122.1962);
            settle(500);
        }
        Location device = mapController().getAvatar().getLocation();
        assertEquals(47.1042, device.getLatitude(), 1e-4);
        assertEquals(-122.1962, device.getLongitude(), 1e-4);
    }

    @Test
    public void aFingerOnTheDevicesMarkerListsTheAddressThere() throws Exception {
        activity.findViewById(R.id.skip).performClick();
        // the main panel laid down, the device on 3rd St; a finger where its marker shows
        activity.findViewById(R.id.goto_textview).performClick();
        for (int i = 0; i < 4; i++) {
            gps(47.1045, -122.1975);
            settle(500);
        }
        Location device = mapController().getAvatar().getLocation();
        Point p = mapController().getProjection().toScreenLocation(new Coordinates(device.getLatitude(), device.getLongitude()));
        int[] at = new int[2];
        activity.findViewById(R.id.map_container).getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + p.getX(), at[1] + p.getY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + p.getX(), at[1] + p.getY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("300 3rd St", awaitText(R.id.ltk_suk_item_name).getText().toString());
    }

    @Test
    public void shortestSavedOnTheRouteOptionsScreenAsksTheChoicesAgainShortest() throws Exception {
        // to Lakeside Roasters' corner of Lake Dr: the fastest choice goes by 3rd St, the shortest by Main St
        startTrip(47.1020, -122.1878);
        TextView via = awaitText(R.id.com_evridor_navui_widget_rtsheader_additionalinfo);
        assertTrue(via.getText().toString(), via.getText().toString().contains("3rd St"));
        // the route options screen: Shortest, Save
        View screen = Robolectric.buildActivity(RouteOptionsActivity.class).setup().get().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<View>();
        screen.findViewsWithText(found, "Shortest", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        screen.findViewsWithText(found, "Save", View.FIND_VIEWS_WITH_TEXT);
        found.get(1).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (!via.getText().toString().contains("Main St") && System.currentTimeMillis() < end) {
            gps(47.1002, -122.2058);
            settle(500);
            via = (TextView) activity.findViewById(R.id.com_evridor_navui_widget_rtsheader_additionalinfo);
        }
        StubServer.Received last = server.received().get(server.received().size() - 1);
        assertTrue(server.received().toString(), last.query.contains("shortest"));
        assertTrue(via.getText().toString(), via.getText().toString().contains("Main St"));
    }

    @Test
    public void aRouteToWhereTheDeviceStandsIsRetriedThenReported() throws Exception {
        startTrip(47.1000, -122.2060);
        // each failure shows the retry countdown; its end asks for the route again, and the third
        // failure is reported
        long end = System.currentTimeMillis() + 20000;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            gps(47.1000, -122.2060);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getTitle().toString().endsWith("3001"));
    }

    @Test
    public void routesOnAPlacesDetailOffersTheTrafficUpsellAndDecliningItShowsTheRouteChoicesThere() throws Exception {
        AppNavigator.getInstance().getNavigationController().showPlaceDetails(new Card[] {playhouse(47.1078, -122.1978)}, 0);
        idle();
        activity.findViewById(R.id.main_footer_routes).performClick();
        idle();
        // live traffic is not held: the purchase screen comes with its offers, and no trip starts under it
        Intent upsell = shadowOf(activity).getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), upsell.getComponent().getClassName());
        assertFalse(navigation.isNavigating());
        ActivityController<PurchaseActivity> purchase = Robolectric.buildActivity(PurchaseActivity.class, upsell).setup();
        ListView offers = (ListView) purchase.get().findViewById(R.id.com_evridor_billing_price_list);
        long end = System.currentTimeMillis() + 10000;
        while ((offers == null || offers.getAdapter() == null) && System.currentTimeMillis() < end) {
            settle(100);
            offers = (ListView) purchase.get().findViewById(R.id.com_evridor_billing_price_list);
        }
        // its last row, No thanks, declines: the screen closes (the host destroys it) unbought
        int decline = offers.getAdapter().getCount() - 1;
        offers.performItemClick(offers.getAdapter().getView(decline, null, offers), decline, decline);
        assertTrue(purchase.get().isFinishing());
        purchase.pause().stop().destroy();
        // and the route choices toward the detail's place show
        assertTrue(navigation.isNavigating());
        TextView destination = awaitText(R.id.com_evridor_navui_widget_rtsheader_routeoption_destination);
        assertEquals("Cedar Harbor Playhouse", destination.getText().toString());
    }

    @Test
    public void aPlaceOffTheRoadsGetsTheRouteErrorAndOkEndsTheTrip() throws Exception {
        startTrip(47.5, -121.5);
        long end = System.currentTimeMillis() + 10000;
        int fixes = 0;
        while (!(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            gps(47.1000 + ++fixes * 0.0002, -122.2060);
            settle(500);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.IDS_COULD_NOT_GET_A_ROUTE_BETWEEN), shadowOf(dialog).getMessage().toString());
        assertTrue(navigation.isNavigating());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(navigation.isNavigating());
    }
}
