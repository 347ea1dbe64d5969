/*
 * Tests that values set through the settings fragment reach where other code reads them: the
 * preference callback and shared preferences, a trip's Preferences, the distance text on search
 * cards, the favorites list and the route options screen. Before each test a fresh StubServer and
 * TestEngine are started ahead of the activity, and both are stopped afterwards. Preferences are
 * found on the SettingsFragment by key. choose mimics a list pick, cardNorthOfTheDevice fixes the
 * device location, and idle pumps the main looper until a condition holds or ten seconds pass.
 */
package com.jalnetec.app.nexgen.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.navigation.Preferences;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.model.Card;

import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.routeoptions.RouteOptionsActivity;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.vznavigator.Tablet.R;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Settings: the settings screen stores what the rest of the app reads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    private PreferenceActivity activity;
    private SettingsFragment fragment;

    @Before
    public void openSettings() throws Exception {
        server = StubServer.start();
        TestEngine.start(server);
        activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        // The fragment is looked up by the tag "SettingsFragment"; if no fragment carries that
        // tag, fragment is null and every test fails on first use.
        fragment = (SettingsFragment) activity.getFragmentManager().findFragmentByTag("SettingsFragment");
    }

    @After
    public void stop() throws Exception {
        TestEngine.stop();
        server.close();
    }

    /** What the list dialog does when the user picks an entry: ask the change listener, then set. */
    private void choose(String key, String value) {
        AppListPreference preference = (AppListPreference) fragment.findPreference(key);
        // If the listener rejects the value, setValue is skipped and the preference keeps its old
        // value.
        if (preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value)) {
            preference.setValue(value);
        }
    }

    @Test
    public void kilometersSwitchTheWarningSpeedsAndTheSpeakerIsReadWhereNavigationReadsIt() {
        choose("general_distance", "1");
        choose("audio_use_phone_speaker", "1");

        assertEquals("1", PreferenceController.getInstance().getCallback().getValue("general_distance", null));
        AppListPreference warning = (AppListPreference) fragment.findPreference("warning_speed");
        // With kilometers chosen, the speed warning's summary is given in km/h.
        assertEquals("15 km/h", String.valueOf(warning.getSummary()));
        // navigation and the volume dialog read the speaker setting from the app's preferences
        assertEquals("1", PreferenceController.getInstance().getPreferences().getString("audio_use_phone_speaker", "0"));
    }

    /** A trip warns of speeding only while the Speed warning switch is on. */
    @Test
    public void theSpeedWarningSwitchTurnsTheTripsAlertOnAndOff() {
        SearchControllerImpl trip = new SearchControllerImpl(activity, null, AppContext.getInstance().getLtkContext(), null);
        Preferences off = new Preferences();
        // The first Preferences is filled while speed_alert is in its starting state, the second
        // after it is switched on, so the same controller is seen to follow the switch.
        trip.applyPreferences(off);
        ((AppSwitchPreference) fragment.findPreference("speed_alert")).setChecked(true);
        Preferences on = new Preferences();
        trip.applyPreferences(on);

        assertFalse(off.isSpeedingDisplayAlertEnabled());
        assertTrue(on.isSpeedingDisplayAlertEnabled());
    }

    /** The device stands in Cedar Harbor (47.1000, -122.2000); the card's place at the latitude given, due north. */
    private Card cardNorthOfTheDevice(double latitude) {
        // Fixing the GPS last-known location and having AppContext read it makes distances count
        // from here; with the longitude unchanged, each 0.0001° of latitude is about 11.1 m.
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.1000);
        fix.setLongitude(-122.2000);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        AppContext.getInstance().updateLastLocation();
        MapLocation at = new MapLocation();
        at.setLatLon(latitude, -122.2000);
        return new Card(new Place("Harbor Rd", at));
    }

    @Test
    public void kilometersReachTheDistanceOnACard() {
        // the place is a kilometre north
        Card card = cardNorthOfTheDevice(47.1090);
        LTKContext ltk = AppContext.getInstance().getLtkContext();

        String miles = card.getFormattedDistance(ltk, AppContext.getInstance().getLocationProvider(), activity);
        choose("general_distance", "1");
        String kilometers = card.getFormattedDistance(ltk, AppContext.getInstance().getLocationProvider(), activity);

        assertTrue(miles, miles.startsWith("0.6 mi"));
        assertTrue(kilometers, kilometers.startsWith("1.0 kilometers"));
    }

    /** The device moves 89 m south of the card's place: the main screen takes the fix, and the first distance read after it counts from there. */
    @Test
    public void theFirstDistanceAfterAMoveReadsFromTheNewFix() {
        Card card = cardNorthOfTheDevice(47.1090);
        LTKContext ltk = AppContext.getInstance().getLtkContext();
        // With tracking started, the simulated fix at 47.1082 is handed over when the looper
        // idles; it lies 0.0008° south of the place, about 89 m or 292 ft, which reads as 300
        // feet.
        new SearchControllerImpl(activity, null, ltk, AppContext.getInstance().getLocationProvider()).startTracking();
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(47.1082);
        fix.setLongitude(-122.2000);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        String distance = card.getFormattedDistance(ltk, AppContext.getInstance().getLocationProvider(), activity);

        assertTrue(distance, distance.startsWith("300 feet"));
    }

    @Test
    public void aPlace278MetersAwayReads500FeetOr200Yards() {
        // the place is 278 m north (0.173 mi)
        Card card = cardNorthOfTheDevice(47.1025);
        LTKContext ltk = AppContext.getInstance().getLtkContext();

        String feet = card.getFormattedDistance(ltk, AppContext.getInstance().getLocationProvider(), activity);
        // Switches to yards straight on the engine context rather than through the settings
        // screen.
        ltk.setMeasurement(LTKContext.Measurement.NON_METRIC_YARDS);
        String yards = card.getFormattedDistance(ltk, AppContext.getInstance().getLocationProvider(), activity);

        assertTrue(feet, feet.startsWith("500 feet"));
        assertTrue(yards, yards.startsWith("200 yards"));
    }

    /** Kilometers chosen, a place 278 m away is rounded as feet are: 300 meters. */
    @Test
    public void aPlace278MetersAwayReads300MetersInKilometers() {
        Card card = cardNorthOfTheDevice(47.1025);
        LTKContext ltk = AppContext.getInstance().getLtkContext();
        choose("general_distance", "1");

        String meters = card.getFormattedDistance(ltk, AppContext.getInstance().getLocationProvider(), activity);

        assertTrue(meters, meters.startsWith("300 meters"));
    }

    @Test
    public void deleteFavoritesEmptiesTheFavoritesAfterTheYes() throws Exception {
        LTKContext engine = AppContext.getInstance().getLtkContext();
        // A dynamic proxy serves as the navigation controller: getContext answers with the engine,
        // methods returning boolean answer false, and every other call answers null.
        AppNavigator.getInstance().setNavigationController((SearchController) Proxy.newProxyInstance(
                SearchController.class.getClassLoader(), new Class<?>[] { SearchController.class },
                (p, m, args) -> m.getName().equals("getContext") ? engine
                        : m.getReturnType() == boolean.class ? (Object) Boolean.FALSE : null));
        // DataFactory is initialised with the same engine before any favorites proxy is made from
        // it.
        DataFactory.instance().init(engine);
        FavoriteList favorites = DataFactory.instance().createFavoriteListProxy();
        favorites.clear(); // what an earlier test of this process left
        idle(() -> favorites.size() == 0);
        FavoritePlace home = new FavoritePlace();
        home.setName("Home");
        favorites.add(home);
        idle(() -> favorites.size() == 1);

        // The click only raises a confirmation dialog; the list is emptied after its positive
        // button. A fresh proxy then reads what remains.
        fragment.onPreferenceClick(fragment.findPreference("delete_fav_settings"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(() -> DataFactory.instance().createFavoriteListProxy().size() == 0);

        assertEquals(0, DataFactory.instance().createFavoriteListProxy().size());
        assertEquals(activity.getString(R.string.IDS_ALL_FAVORITE_DELETED), ShadowToast.getTextOfLatestToast());
    }

    private static void idle(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before each sleep, so it returns at once if the condition already
        // holds; every 10 ms it runs pending main-looper tasks. After 10000 ms it returns quietly
        // and leaves the failure to the caller's assertions.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void routeOptionsOpenTheirScreen() {
        fragment.onPreferenceClick(fragment.findPreference("route_options"));

        // If no activity was started, this is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RouteOptionsActivity.class.getName(), started.getComponent().getClassName());
    }
}
