/*
 * Drives the older core's requests against a local StubServer through TestEngine. The tests cover
 * licence validation and feature locking, fileset downloads, clearing history from the settings
 * screen, geocoding and reverse geocoding through sendRequest, the privacy setting screen after
 * recreation, and the download options dialog. Answer records a callback's result or error and
 * then sets done; await polls the main looper until done is set or 10 s pass. Each server test
 * opens its own StubServer with try-with-resources, so the server is closed at the end of the
 * test, before the @After method stops the engine. The download options test uses neither server
 * nor engine.
 */
package com.jalnetec.app.atlasbook.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jalnetec.ab.fileset.FilesetException;
import com.jalnetec.ab.fileset.FilesetProperty;
import com.jalnetec.app.atlasbook.StorageOptionDialogActivity;
import com.jalnetec.app.atlasbook.core.data.CurrentLocation;
import com.jalnetec.app.atlasbook.core.data.PlaceStore;
import com.jalnetec.app.atlasbook.core.data.UserDatabase;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.feature.FeatureCallback;
import com.jalnetec.app.atlasbook.feature.FeatureManager;
import com.jalnetec.app.atlasbook.feature.FeatureRequest;
import com.jalnetec.app.atlasbook.preference.HistorySetting;
import com.jalnetec.app.atlasbook.preference.PrivacySettingActivity;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.nb.data.Location;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The older core's requests go through the SDK to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderCoreServerTest {

    /** What a request of the older core answered. */
    public static class Answer implements ActivityCallback {
        /**
         * These fields are volatile because the request's thread writes them while the test thread
         * reads them in await.
         */
        public volatile Object result;
        public volatile Exception error;
        /**
         * Each callback writes done last, so once await sees done the matching result or error
         * written before it is already visible.
         */
        volatile boolean done;

        public void onResult(int requestId, Object value) {
            result = value;
            done = true;
        }

        public void onError(int requestId, Exception failure) {
            error = failure;
            done = true;
        }
    }

    @After
    public void stopEngine() {
        TestEngine.stop();
    }

    /** Lets the main looper and the request's thread run until the answer comes, or 10 s pass. */
    public static void await(Answer answer) throws InterruptedException {
        // Sleeping first and then idling lets the request thread work and then delivers whatever
        // it posted to the main looper.
        long end = System.currentTimeMillis() + 10000;
        while (!answer.done && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // On a timeout this fails with "no answer" rather than letting later assertions trip over
        // nulls.
        assertTrue("no answer", answer.done);
    }

    @Test
    public void theLicenceStaysRefusedAndFeaturesStayLocked() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            AppContext core = AppContext.from(RuntimeEnvironment.getApplication());
            Answer validation = new Answer();
            // Request 70004 with one string argument must end through onError with no result.
            core.sendRequest(70004, new Object[] { "ABNV5-1234567" }, validation);
            await(validation);
            assertNull(validation.result);
            assertNotNull(validation.error);

            // After the refusal the feature reports itself disabled.
            assertFalse(FeatureManager.getInstance().isEnabled("NAVITRF"));
            // status stays at -1 if the callback never runs, so the assertion below also proves
            // that post was called.
            final int[] status = { -1 };
            FeatureRequest request = new FeatureRequest(RuntimeEnvironment.getApplication());
            // The status is checked right after this call without waiting, so the callback must
            // run before requestFeature returns.
            FeatureManager.getInstance().requestFeature("NAVITRF", request, null, new FeatureCallback() {
                public void post(FeatureRequest r, int s) {
                    status[0] = s;
                }
            }, true, request);
            assertEquals(FeatureCallback.insufficientLicense, status[0]);
            // This is an identity check: the very request passed in is left as the pending one.
            assertTrue(FeatureManager.getInstance().getPendingRequest() == request);
        }
    }

    @Test
    public void aFilesetTheServerHoldsIsKeptAndOneItLacksIsRefused() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            FilesetManager filesets = AppContext.from(RuntimeEnvironment.getApplication()).getFilesetManager();
            final Answer coffee = new Answer();
            final Answer unknown = new Answer();
            // One callback serves both downloads. The index routes index 0, the first property, to
            // coffee and any other index to unknown, so each Answer is awaited on its own.
            filesets.download(new FilesetProperty[] { new FilesetProperty("cpoi_coffee_shops"), new FilesetProperty("cpoi_castles") },
                    new ActivityCallback() {
                        public void onResult(int index, Object property) {
                            (index == 0 ? coffee : unknown).onResult(index, property);
                        }

                        public void onError(int index, Exception error) {
                            (index == 0 ? coffee : unknown).onError(index, error);
                        }
                    });
            await(coffee);
            await(unknown);
            assertNull(coffee.error);
            // The kept fileset is a directory returned by getFileset; its "places" file is read
            // whole as UTF-8.
            String kept = new String(java.nio.file.Files.readAllBytes(
                    new java.io.File(filesets.getFileset(new FilesetProperty("cpoi_coffee_shops")), "places").toPath()), "UTF-8");
            // The file contents are passed as the failure message, so a mismatch shows what was
            // actually kept.
            assertTrue(kept, kept.contains("|Harbor Bean Coffee|47.1002|-122.2045"));
            assertTrue(unknown.error instanceof FilesetException);
            // A refused download must leave the fileset unavailable, not half present.
            assertFalse(filesets.isAvailable(new FilesetProperty("cpoi_castles")));
        }
    }

    @Test
    public void theHistorySettingsClearTheKeptRecentsAndFavorites() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            // Both stores share one UserDatabase, and each gets one entry so there is something to
            // clear.
            UserDatabase database = new UserDatabase(RuntimeEnvironment.getApplication());
            PlaceStore recents = new PlaceStore(database, PlaceStore.RECENTS);
            PlaceStore favorites = new PlaceStore(database, PlaceStore.FAVORITES);
            Location at = new Location();
            at.setLatitude(47.1);
            at.setLongitude(-122.2);
            recents.add(new CurrentLocation(new com.jalnetec.nb.data.Place("Harbor Bean Coffee", at)));
            favorites.add(new CurrentLocation(new com.jalnetec.nb.data.Place("Main Street Diner", at)));

            // the older settings' title bar is a custom title, which asks for a theme without an action bar
            org.robolectric.android.controller.ActivityController<HistorySetting> screen = Robolectric.buildActivity(HistorySetting.class);
            // The theme must be set on the activity before setup runs its onCreate; setting it
            // afterwards would come too late for the custom title.
            screen.get().setTheme(android.R.style.Theme_Light);
            HistorySetting settings = screen.setup().get();
            // Rows 0 and 1 are checked before the button, and the confirmation's positive button
            // carries out the clearing. The idle then runs anything it posted before the stores
            // are queried.
            settings.getListView().setItemChecked(0, true);
            settings.getListView().setItemChecked(1, true);
            settings.findViewById(R.id.button).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Each query is given a sort column and an order flag; an empty list means that store
            // was cleared.
            assertTrue(recents.query("clientModTime", false).isEmpty());
            assertTrue(favorites.query("favname", true).isEmpty());
        }
    }

    @Test
    public void aTypedAddressIsGeocodedIntoTheCacheAndAPositionBackIntoAPlace() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            AppContext core = AppContext.from(RuntimeEnvironment.getApplication());
            Location typed = new Location();
            typed.setFreeform("402 Harbor Rd");
            Answer found = new Answer();
            // Request 8003 with a freeform Location answers with a LookupResult, not the locations
            // themselves.
            core.sendRequest(8003, new Object[] { typed }, found);
            await(found);
            assertNull(found.error);
            // The key indexes the core's cache manager; NO_RESULTS is the value it holds when
            // nothing was stored.
            int key = ((LookupResult) found.result).getCacheKey();
            assertTrue(key != LookupResult.NO_RESULTS);
            // The cached locations are keyed by Integer, so the first one is looked up with
            // Integer.valueOf(0).
            Location first = (Location) core.getCacheManager().getEntry(key).getLocations().get(Integer.valueOf(0));
            // A 0.1 tolerance accepts any point within a tenth of a degree of (47.1, -122.2).
            assertEquals(47.1, first.getLatitude(), 0.1);
            assertEquals(-122.2, first.getLongitude(), 0.1);

            Answer address = new Answer();
            // Request 8001 takes the latitude and longitude just found and answers with a Place.
            core.sendRequest(8001, new Object[] { first.getLatitude(), first.getLongitude() }, address);
            await(address);
            assertNull(address.error);
            assertEquals("Harbor Rd", ((com.jalnetec.nb.data.Place) address.result).getLocation().getStreet());

            Answer unknown = new Answer();
            // There is no await here: the error for this id must already be set when sendRequest
            // returns.
            core.sendRequest(12345, null, unknown);
            assertNotNull(unknown.error);
        }
    }

    /** Lets the main looper and the request's thread run until a new dialog, not a progress one, shows. */
    private static AlertDialog awaitChoice(AlertDialog before) throws InterruptedException {
        // Same polling as await, but it waits for a dialog rather than a callback.
        long end = System.currentTimeMillis() + 10000;
        AlertDialog shown = null;
        while (shown == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            // A candidate is skipped if it is the dialog passed in, a ProgressDialog, or not
            // showing. After a recreate, the earlier dialog stays the latest until a new one
            // appears, so passing it in makes the loop wait for the new one.
            shown = latest != null && latest != before && !(latest instanceof ProgressDialog) && latest.isShowing() ? latest : null;
        }
        assertNotNull("no privacy dialog", shown);
        return shown;
    }

    @Test
    public void thePrivacyScreenMadeAgainAsksTheServerAndShowsTheSettingAgain() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            // The result is discarded; the call is made only to set up the core before the screen
            // is built.
            AppContext.from(RuntimeEnvironment.getApplication());
            org.robolectric.android.controller.ActivityController<PrivacySettingActivity> screen =
                    Robolectric.buildActivity(PrivacySettingActivity.class).setup();
            AlertDialog first = awaitChoice(null);

            // recreate destroys and rebuilds the activity, and the rebuilt screen must ask the
            // server again before it shows its choice.
            screen.recreate();
            AlertDialog again = awaitChoice(first);
            // places.txt: value|privacy|ask, the second of allow, ask, deny
            assertEquals(1, again.getListView().getCheckedItemPosition());
        }
    }

    @Test
    public void theCitiesRowOfTheDownloadOptionsOpensTheCitySelectionAndClosesTheOptions() {
        // No server or engine is started here; the dialog and its rows come from the app alone.
        StorageOptionDialogActivity options = Robolectric.buildActivity(StorageOptionDialogActivity.class).setup().get();
        ListView rows = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.share_traffic_list);
        // Row 1 is clicked at position 1 with id 1, using the adapter's own view for that row.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", opened);
        // The started intent carries this extra with value 1; the default of 0 would show that it
        // was missing.
        assertEquals(1, opened.getIntExtra("ecm_notification_fail", 0));
        // The options dialog is dismissed and its activity is finishing once the selection opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(options.isFinishing());
    }
}
