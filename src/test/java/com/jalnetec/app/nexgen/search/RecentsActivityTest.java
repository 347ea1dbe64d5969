/*
 * Tests RecentsActivity against the shared recents store. visited empties the store through
 * PlaceManager, makes recents by opening place details through the controller, then syncs a
 * recent-list proxy from DataFactory and waits for DATABASE_SYNCED plus a settling second.
 * storedRecents asks the store for its count while idling the main looper; syncRequests counts
 * "sync-status" requests seen by the inherited server. The test removes a row and undoes it,
 * removes one for good, opens a row, and reopens the screen to check that the store kept the
 * removal.
 */
package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.PopupWindow;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceError;
import com.evridor.search.place.PlaceList;
import com.evridor.search.place.RecentPlaceManager;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.resources.AppContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltk.sdk.PlaceManager;

import stub.server.StubServer;

/** Recents: RecentsActivity lists the visited places; one removed comes back with UNDO, one is removed from the store, one opened. */
@RunWith(RobolectricTestRunner.class)
public class RecentsActivityTest extends ScreenTest {

    /**
     * Builds a Place with only a name and a location, enough for a Card to be opened as a detail.
     */
    private static Place place(String name, double lat, double lon) {
        MapLocation location = new MapLocation();
        location.setLatitude(lat);
        location.setLongitude(lon);
        Place place = new Place();
        place.setName(name);
        place.setLocation(location);
        return place;
    }

    /** Places the user visited: each opened in a detail, which makes it a recent; then synced with the server. */
    private static void visited(String... names) throws Exception {
        AppNavigator.getInstance().getNavigationController().loadData();
        // The error callback is ignored; the wait below checks the outcome instead.
        PlaceManager.getInstance().deleteAllRecentPlaces(error -> { }); // the store outlives a test
        await("no recents", () -> storedRecents() == 0);
        for (int i = 0; i < names.length; i++) {
            // Each place is offset 0.002 in latitude by its index, so the two places differ:
            // 47.1002 for the first and 47.1022 for the second.
            Card[] opened = { new Card(place(names[i], 47.1002 + i * 0.002, -122.2045)) };
            AppNavigator.getInstance().getNavigationController().showPlaceDetails(opened, 0);
        }
        await("the opened places among the recents", () -> storedRecents() == names.length);
        // Collects every state the proxy reports; the wait only needs DATABASE_SYNCED to appear
        // among them.
        final List<DataSetObserver.State> states = new ArrayList<DataSetObserver.State>();
        PlaceList recents = DataFactory.instance().createRecentListProxy();
        recents.setDataSetObserver(new DataSetObserver() {
            public void onNotify(Object data, State state) {
                states.add(state);
            }
        });
        recents.syncStatus();
        await("the recents synced", () -> states.contains(DataSetObserver.State.DATABASE_SYNCED));
        // A fixed second lets later sync replies arrive, so the request count taken after visited
        // is not raised by them.
        long settled = System.currentTimeMillis() + 1000;
        await("the syncs settled", () -> System.currentTimeMillis() > settled);
    }

    private int syncRequests() {
        int n = 0;
        for (StubServer.Received r : server.received()) {
            n += r.type.equals("sync-status") ? 1 : 0;
        }
        return n;
    }

    /** The number of recents in the device store. */
    private static int storedRecents() {
        // -1 means no answer yet. The loop idles the main looper for up to 10 s so the listener
        // can run, and returns -1 if it never does.
        final int[] stored = { -1 };
        PlaceManager.getInstance().getRecentPlaces(new RecentPlaceManager.OnGetRecentPlacesListener() {
            public void onGetRecentPlaces(List places, PlaceError error) {
                stored[0] = places.size();
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (stored[0] < 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return stored[0];
    }

    @Test
    public void visitedPlacesAreListedRemovedAndOpened() throws Exception {
        visited("Harbor Bean Coffee", "Cedar Harbor Library");

        // Counted before the screen opens, so the screen's own sync shows up as an increase.
        int syncs = syncRequests();
        RecentsActivity screen = Robolectric.buildActivity(RecentsActivity.class).setup().get();
        DragableListView list = list(screen.recentsView);
        // the screen syncs the recents when it opens; its list is redrawn when the answer is in
        await("the screen's sync", () -> syncRequests() > syncs);
        // Requires at least 500 ms to pass, at least two rows, and a row count equal to the
        // store's count.
        long settled = System.currentTimeMillis() + 500;
        await("the recents listed", () -> System.currentTimeMillis() > settled
                && list.getListAdapter().getCount() >= 2 && list.getListAdapter().getCount() == storedRecents());
        int stored = list.getListAdapter().getCount();

        // a row's menu (a long press) removes it; UNDO brings it back, in the list and the store
        View first = row(list, 0).findViewById(com.evridor.search.ui.R.id.ltk_suk_list_item);
        // Synthesizes a long press on the row: DOWN at (5,5), the main looper advanced 200 ms past
        // the long-press timeout, then UP with the same down time. This opens the row's menu
        // popup.
        long down = SystemClock.uptimeMillis();
        first.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        first.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.evridor.search.ui.R.id.ltk_suk_btn_remove).performClick();
        // The list shrinks at once; the store is compared only after undo.
        await("the place off the list", () -> list.getListAdapter().getCount() == stored - 1);
        long read = System.currentTimeMillis() + 1000; // the bar read, as a user does
        await("the bar read", () -> System.currentTimeMillis() > read);
        PopupWindow bar = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        bar.getContentView().findViewById(com.evridor.search.ui.R.id.ltk_suk_undo).performClick();
        // Waits until the count is restored and the bar has closed after the undo.
        await("the place back", () -> list.getListAdapter().getCount() == stored && !bar.isShowing());
        // The store count must match as well, so after the undo no removal remains in the store.
        assertEquals(stored, storedRecents());

        Card removed = (Card) list.getListAdapter().getItem(0);
        list.removeItem(removed, row(list, 0));
        await("the place off the list", () -> list.getListAdapter().getCount() == stored - 1);
        // the undo bar goes away unused: the removal reaches the store
        PopupWindow undo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // removeItem shows the undo bar; dismissing it without pressing undo lets the removal go
        // to the store.
        assertTrue(undo.isShowing());
        undo.dismiss();
        long end = System.currentTimeMillis() + 10000;
        // storedRecents idles the main looper on each call, so this loop also lets the removal
        // run. It fails once 10 s pass with the store unchanged.
        while (storedRecents() != stored - 1) {
            assertTrue("the place still in the store", System.currentTimeMillis() < end);
        }

        Card kept = (Card) list.getListAdapter().getItem(0);
        tap(row(list, 0));
        await("the recents screen closed for the details", screen::isFinishing);
        // The very same Card object from the list must become the selected card, not a copy.
        assertSame(kept, AppNavigator.getInstance().getNavigationController().getSelectedCard());

        // A new screen lists from the store, so its count shows that the removal was kept.
        RecentsActivity again = Robolectric.buildActivity(RecentsActivity.class).setup().get();
        DragableListView rest = list(again.recentsView);
        await("the rest listed", () -> rest.getListAdapter().getCount() == stored - 1);
    }
}
