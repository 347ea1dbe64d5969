/*
 * UI flows of the main screen run against a local StubServer through TestEngine. The @Before
 * method finishes any leftover activities, starts the server and engine, sets up a MainActivity
 * and idles; the @After method finishes all activities, stops the engine and closes the server.
 * tapMenu opens the side menu and clicks the row whose text matches a string resource, and
 * nextStarted pops the next started activity's class name. tapSetting clicks the settings row with
 * a preference key, and startFresh runs the launcher screen through its delay and builds the main
 * screen it starts. Because started intents are taken off a queue in order, each check consumes
 * the intent left by the tap just before it.
 */
package com.jalnetec.app.nexgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evridor.app2app.App2AppActivity;
import com.evridor.app2app.App2AppController;
import com.evridor.billing.ClientStoredInfo;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.notification.ui.NotificationController;
import com.evridor.notification.ui.NotificationController.MessageType;
import com.evridor.search.ui.widget.searchlist2.SearchListView;
import com.jalnetec.app.nexgen.about.AboutActivity;
import com.jalnetec.app.nexgen.detail.MainPanelFragment;
import com.jalnetec.app.nexgen.eula.EulaFragment;
import com.jalnetec.app.nexgen.feedback.FeedbackActivity;
import com.jalnetec.app.nexgen.license.LicenseFragment;
import com.jalnetec.app.nexgen.location.search.AppSettings;
import com.jalnetec.app.nexgen.myaccount.MyAccountActivity;
import com.jalnetec.app.nexgen.preference.PreferenceActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.AppState;
import com.jalnetec.app.nexgen.resources.LaunchSource;
import com.jalnetec.app.nexgen.resources.PreferenceKey;
import com.jalnetec.app.nexgen.roadside.RoadsideAssistanceActivity;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.services.StopNotificationService;
import com.jalnetec.app.nexgen.whatsnew.WhatsNewActivity;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stub.server.StubServer;

/**
 * From the main screen: the side menu opens the settings and the
 * other screens, the settings list opens the licence pages and About, the tutorial plays on the
 * first start, reset tips brings the main screen's tips back, the volume key before the main
 * screen is the system's, and the background notification, another app's request and the exit
 * come back to (or end) the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private StubServer server;
    private Application app;
    /**
     * The controller is kept so tests can pause, resume and send new intents to this same main
     * screen.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    @Before
    public void startTheApp() throws Exception {
        // Screens left over from an earlier test are finished first, so the stack holds only what
        // this test builds.
        ActivityStack.getInstance().finishAll();
        server = StubServer.start();
        TestEngine.start(server);
        app = RuntimeEnvironment.getApplication();
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        idle();
    }

    @After
    public void stop() {
        ActivityStack.getInstance().finishAll();
        TestEngine.stop();
        server.close();
    }

    /**
     * idle runs only tasks that are already due; delayed ones need idleFor to move the clock
     * forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu's row with this label, tapped from the list button. */
    private void tapMenu(int label) {
        // The list button opens the menu before its rows are searched.
        main.findViewById(R.id.slidlist).performClick();
        idle();
        ViewGroup menu = (ViewGroup) main.findViewById(R.id.menu_panel);
        for (int i = 0; i < menu.getChildCount(); i++) {
            // Every child of the menu panel is cast to TextView, so a child of any other type
            // fails here.
            TextView row = (TextView) menu.getChildAt(i);
            // The row text is compared with the resolved string, so the match depends on the
            // resources loaded for the current locale.
            if (row.getText().toString().equals(main.getString(label))) {
                row.performClick();
                idle();
                return;
            }
        }
        // An AssertionError names the missing row, rather than letting the test go on without a
        // click.
        throw new AssertionError("no menu row " + main.getString(label));
    }

    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, and returns null when none is
        // left.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** A tap on the settings list's row with this key. */
    private static void tapSetting(PreferenceActivity settings, String key) {
        ListView list = (ListView) settings.findViewById(android.R.id.list);
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            Object item = items.getItem(i);
            // Items that are not Preferences are skipped; the first with an equal key is clicked.
            if (item instanceof android.preference.Preference
                    && key.equals(((android.preference.Preference) item).getKey())) {
                // A null view is passed; the position and the adapter's item id are enough for the
                // click to reach the list's listener.
                list.performItemClick(null, i, items.getItemId(i));
                idle();
                return;
            }
        }
        throw new AssertionError("no setting " + key);
    }

    @Test
    public void theSideMenuOpensEachScreenItNames() {
        tapMenu(R.string.action_settings);
        // Each tap is followed at once by taking its intent, so the next assertion sees only the
        // screen from the next tap.
        assertEquals(PreferenceActivity.class.getName(), nextStarted());
        tapMenu(R.string.IDS_WHATS_NEW_TITLE);
        assertEquals(WhatsNewActivity.class.getName(), nextStarted());
        tapMenu(R.string.IDS_GIVE_FEEDBACK);
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen gets a short extra of 1; the -1 default shows when the extra is
        // missing.
        assertEquals(1, feedback.getShortExtra(FeedbackActivity.SCREEN_ID_EXTRA, (short) -1));
        tapMenu(R.string.IDS_ROADSIDE_ASSISTANCE);
        assertEquals(RoadsideAssistanceActivity.class.getName(), nextStarted());
        tapMenu(R.string.IDS_MY_ACCOUNT);
        assertEquals(MyAccountActivity.class.getName(), nextStarted());
        tapMenu(R.string.IDS_ABOUT);
        assertEquals(AboutActivity.class.getName(), nextStarted());
        // the licence pages open over the main screen
        tapMenu(R.string.IDS_END_USER_LICENSE_AGREEMENT);
        // Both licence pages go into the same container, so the second check sees the
        // LicenseFragment that replaced the EulaFragment.
        assertTrue(main.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof EulaFragment);
        tapMenu(R.string.IDS_LICENSES);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof LicenseFragment);
    }

    @Test
    public void myAccountFromTheSideMenuShowsTheSubscriptionAndTheOffer() throws Exception {
        // a start from the launcher, whose licence check the server refuses with its offer of bundles
        ActivityStack.getInstance().finishAll();
        // idleFor advances the clock by the launcher's startup delay so its delayed start actually
        // runs.
        Robolectric.buildActivity(StartupActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.STARTUP_DELAY_MS));
        long end = System.currentTimeMillis() + 10000;
        // The poll ends once a client store message is set, which happens only after the server's
        // licence answer; it gives up after 10 s.
        while (ClientStoredInfo.getClientStoreMessage() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Intents left from the startup are cleared, so the next one taken is the one from the My
        // Account tap.
        shadowOf(app).clearNextStartedActivities();
        tapMenu(R.string.IDS_MY_ACCOUNT);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The screen is built with the tapped intent, so it receives whatever extras the menu put
        // on it.
        ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class, open).setup();
        MyAccountActivity account = controller.get();
        idle();
        assertEquals(main.getString(R.string.IDS_MY_ACCOUNT), ((TextView) account.findViewById(R.id.fb_name)).getText().toString());
        // the licence server refuses: no bundle subscribed, its offer of bundles shows the purchase button
        assertEquals(View.INVISIBLE, account.findViewById(R.id.subscriberList).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.Button01).getVisibility());
    }

    @Test
    public void theSettingsListOpensTheLicencePagesAndAbout() {
        tapMenu(R.string.action_settings);
        Intent open = shadowOf(app).getNextStartedActivity();
        // Building the settings screen from the tapped intent runs it as the menu opened it.
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, open).setup().get();
        idle();
        tapSetting(settings, "eula");
        android.app.Fragment eula = settings.getFragmentManager().findFragmentById(R.id.eula_containter);
        assertTrue(eula instanceof EulaFragment);
        // the page shows its text, and its OK goes back to the settings
        ViewGroup page = (ViewGroup) eula.getView();
        assertEquals(app.getString(R.string.IDS_EULA_TEXT),
                ((TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0)).getText().toString());
        page.getChildAt(2).performClick();
        idle();
        // After OK the fragment is gone from the container, meaning the settings list is back.
        assertNull(settings.getFragmentManager().findFragmentById(R.id.eula_containter));
        tapSetting(settings, "license");
        assertTrue(settings.getFragmentManager().findFragmentById(R.id.eula_containter) instanceof LicenseFragment);
        tapSetting(settings, "about");
        assertEquals(AboutActivity.class.getName(), nextStarted());
    }

    @Test
    public void theTutorialPlaysOnTheFirstStartAndResetTipsBringsTheTipsBack() throws Exception {
        View thumb = main.findViewById(R.id.main_thumb);
        // On a first start the main thumb is shown and tutorialView is set.
        assertTrue(thumb.isShown());
        assertNotNull(main.tutorialView);
        // the tutorial walks its pages, then the main thumb fades out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        assertEquals(View.GONE, thumb.getVisibility());
        assertNull(main.tutorialView);
        assertTrue(AppSettings.getInstance().getPref(PreferenceKey.TUTORIAL_SHOWN));

        // the main screen's tips: a touch puts them away for good
        View tips = main.findViewById(R.id.tips_overlay);
        // Tips visibility is decided on resume, so a pause and resume is what brings them up.
        mainController.pause().resume();
        assertEquals(View.VISIBLE, tips.getVisibility());
        // the tips are the main view's: the panel laid down (map, results, detail) stays down, untipped
        MainPanelFragment panel = (MainPanelFragment) main.getFragmentManager().findFragmentById(R.id.main_panel_container);
        // Collapsing the panel hides the tips, and showing it again brings them back.
        panel.collapsePanel();
        assertFalse(panel.isPanelExpanded());
        assertEquals(View.GONE, tips.getVisibility());
        panel.showPanel(false);
        assertEquals(View.VISIBLE, tips.getVisibility());
        // A down event at (1, 1) on the overlay dismisses the tips; after the next resume they
        // stay gone.
        tips.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        mainController.pause().resume();
        assertEquals(View.GONE, tips.getVisibility());

        // what's new: its tutorial plays until skipped; reset tips, and back on the main screen the tips are there again
        tapMenu(R.string.IDS_WHATS_NEW_TITLE);
        // The main screen is paused while What's New runs, as it would be behind another screen.
        mainController.pause();
        WhatsNewActivity whatsNew = Robolectric.buildActivity(WhatsNewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        long end = System.currentTimeMillis() + 5000;
        // The reset button appears later than setup, so it is polled for, for at most 5 s.
        while (whatsNew.findViewById(R.id.reset_tips_button) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        whatsNew.findViewById(R.id.tutorial_video_image).performClick();
        idle();
        assertTrue(whatsNew.isTutorialVisible());
        whatsNew.findViewById(R.id.skip).performClick();
        // One second of clock lets the skip finish before the tutorial is checked as hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(whatsNew.isTutorialVisible());
        whatsNew.findViewById(R.id.reset_tips_button).performClick();
        // Reset tips asks for confirmation; its positive button does the reset.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        whatsNew.finish();
        // Only resume is called because the main screen was already paused above; the reset must
        // bring the tips back on this resume.
        mainController.resume();
        assertEquals(View.VISIBLE, tips.getVisibility());

        // a later start plays no tutorial
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(again.tutorialView);
    }

    /** With the map shown, a finger on Go to brings the main panel up, and its tips with it. */
    @Test
    public void aFingerOnGoToBringsThePanelUpWithItsTips() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25)); // the tutorial plays out
        View tips = main.findViewById(R.id.tips_overlay);
        MainPanelFragment panel = (MainPanelFragment) main.getFragmentManager().findFragmentById(R.id.main_panel_container);
        panel.collapsePanel();
        assertEquals(View.GONE, tips.getVisibility());
        View goTo = main.findViewById(R.id.goto_textview);
        int[] at = new int[2];
        // The window position and half the view's size give Go to's centre. The events go to the
        // decor view so they are hit-tested down the view tree like a real touch, with both
        // sharing the down time t.
        goTo.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
                    at[0] + goTo.getWidth() / 2f, at[1] + goTo.getHeight() / 2f, 0));
        }
        // Half a second of clock lets the panel finish opening before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.isMainPanelExpanded());
        assertEquals(View.VISIBLE, tips.getVisibility());
    }

    @Test
    public void theVolumeKeyBeforeTheMainScreenIsTheSystems() {
        // With no navigation controller, the main screen counts as not yet up.
        AppNavigator.getInstance().setNavigationController(null);
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        // onKeyDown returning false leaves the volume key to the system.
        assertFalse(settings.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void theNotificationAndAnotherAppComeBackToTheMainScreenAndExitEndsIt() {
        // the system's part: binding the stop service gives the service's binder
        StopNotificationService service = Robolectric.setupService(StopNotificationService.class);
        // Binding to the stop service then hands back the service's real binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StopNotificationService.class),
                service.onBind(null));
        // in the background the notification offers the way back: through the launcher, to the main screen
        AppContext.getInstance().setAppState(AppState.APP_BACKGROUND);
        idle();
        assertEquals(StopNotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(AppHost.NOTIFICATION_ID);
        assertNotNull(shown);
        // The notification's content intent leads to StartupActivity.
        Intent launch = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), launch.getComponent().getClassName());
        // Only create is run: with the app already up, the launcher finishes at once and forwards
        // to the main screen.
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, launch).create().get();
        assertTrue(startup.isFinishing());
        // the main screen is told it was started from the notification
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertTrue(toMain.getBooleanExtra("start_app_from_notification", false));
        // its notification branch asks the server for the messages not yet seen
        long asked = messageQueries();
        mainController.newIntent(toMain);
        long end = System.currentTimeMillis() + 10000;
        while (messageQueries() == asked && System.currentTimeMillis() < end) {
            idle();
            SystemClock.sleep(20);
        }
        assertEquals(asked + 1, messageQueries());
        // After a pause and resume in the foreground the notification is removed.
        mainController.pause().resume();
        assertNull(shadowOf(nm).getNotification(AppHost.NOTIFICATION_ID));

        // another app's request: the screens over the main screen close and the main screen runs its search
        tapMenu(R.string.action_settings);
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent request = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Harbor Fish House");
        // An ACTION_SEARCH intent with a query makes App2AppActivity forward to the main screen.
        Robolectric.buildActivity(App2AppActivity.class, request).create();
        toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        mainController.newIntent(toMain);
        // Taking the intent finishes the settings screen above the main screen. It also makes the
        // main screen the controller's context and takes the pending request, leaving none.
        assertTrue(settings.isFinishing());
        assertTrue(App2AppController.getInstance().getActivityContext() == main);
        assertNull(App2AppController.getInstance().takePendingRequest());
        // its results come back to the main screen's list before the exit
        SearchListView list = (SearchListView) main.findViewById(R.id.result_list);
        end = System.currentTimeMillis() + 10000;
        // The poll waits until the result list holds data, for at most 10 s.
        while (list.getControl().getData().length == 0 && System.currentTimeMillis() < end) {
            idle();
            SystemClock.sleep(20);
        }
        // The whole received list is turned into text, and the searched name must appear in it.
        assertTrue(server.received().toString().contains("Harbor Fish House"));
        assertEquals("Harbor Fish House", list.getControl().getData()[0].getName());

        // exit: the next screen to start finishes, and the main screen closes every screen
        Intent exit = new Intent().setClassName(app, "com.jalnetec.app.nexgen.Exitapp").putExtra("flag", "exitApp");
        // Creating Exitapp with this extra sets the exiting flag.
        Robolectric.buildActivity(Exitapp.class, exit).create();
        assertTrue(NexgenApplication.isExiting());
        // While the flag is set, the next main screen finishes itself and the earlier one, then
        // clears the flag.
        ActivityController<MainActivity> closing = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity last = closing.get();
        assertTrue(last.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(NexgenApplication.isExiting());
        // it closes without an alarm that would start the app again
        closing.destroy();
        // Destroying the closing screen leaves no scheduled alarm behind.
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    private long messageQueries() {
        // Requests are matched on their whole text containing "message-query", not on their type
        // field as elsewhere.
        return server.received().stream().filter(r -> r.toString().contains("message-query")).count();
    }

    /** The app not up: the start goes through the launcher's screen, whose extras the new main screen gets. */
    private MainActivity startFresh(Intent start) {
        assertEquals(StartupActivity.class.getName(), start.getComponent().getClassName());
        // idleFor moves the clock past the launcher's delay so it starts the main screen.
        Robolectric.buildActivity(StartupActivity.class, start).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartupActivity.STARTUP_DELAY_MS));
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The new main screen is built from the launcher's intent, so it gets the extras passed
        // along.
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        idle();
        return fresh;
    }

    @Test
    public void anotherAppsRequestStartsTheAppAndTheNewMainScreenTakesIt() {
        // All screens are finished, so the request finds the app not up and has to start it.
        ActivityStack.getInstance().finishAll();
        Intent request = new Intent("com.example.NAVIGATE");
        Robolectric.buildActivity(App2AppActivity.class, request).create();
        MainActivity fresh = startFresh(shadowOf(app).getNextStartedActivity());
        assertTrue(App2AppController.getInstance().getActivityContext() == fresh);
        // The fresh main screen becomes the controller's context and has taken the pending
        // request.
        assertNull(App2AppController.getInstance().takePendingRequest());
    }

    @Test
    public void aNotificationStartSyncsTheMessagesAndOpensTheMessagesPlace() throws Exception {
        ActivityStack.getInstance().finishAll();
        // the notification kit's part: a place message came in, and the user taps its notification
        Location at = new Location();
        at.setLatitude(47.10);
        at.setLongitude(-122.20);
        Place place = new Place(at);
        place.setName("Cedar Harbor");
        // The notification's id, flag, text and place are passed as the notification kit would
        // deliver them.
        NotificationController.onNotificationReceived(new com.evridor.notification.ui.model.Notification(77L, false, "Meet here", place));
        // Starting with the notification source gives the launcher intent that startFresh then
        // runs.
        AppContext.getInstance().getHost().startupApp(LaunchSource.NOTIFICATION);
        startFresh(shadowOf(app).getNextStartedActivity());

        long end = System.currentTimeMillis() + 10000;
        // The poll waits until no message type is left unsynced, for at most 10 s.
        while (NotificationController.getUnSyncMessageType(app) != MessageType.TYPE_NONE
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        // One more idle delivers anything the sync posted after the last check.
        idle();
        boolean asked = false;
        for (StubServer.Received r : server.received()) {
            // asked becomes true if any received request has the type "message".
            asked |= r.type.equals("message");
        }
        assertTrue(asked);
        assertEquals(MessageType.TYPE_NONE, NotificationController.getUnSyncMessageType(app));
        // The selected card carries the place name from the notification.
        assertEquals("Cedar Harbor", AppNavigator.getInstance().getNavigationController().getSelectedCard().getName());
    }
}
