/*
 * Checks the favorite and recent place stores, built by DataFactory and read back through
 * PlaceManager, with a StubServer per test. Changes made through the list proxies must raise
 * ADDED, UPDATED, REMOVED or DATABASE_SYNCED on the observer, which appends each state to the
 * shared states list. waitFor consumes one matching entry, and await resets a done flag so the
 * same flag can be reused. Stored names are read back through PlaceManager and sorted. The tests
 * cover add, rename, move, remove and clear, many quick reorders, a delete followed by an add in
 * the SUPER store, and a sync that carries a rename to the server.
 */
package com.evridor.search.place;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ltk.sdk.PlaceManager;

import stub.server.StubServer;

/** The favorite and recent stores: changes reach the observer and stay in the device database. */
@RunWith(RobolectricTestRunner.class)
public class PlaceStoreTest {
    /**
     * Every observer in this class appends here. JUnit makes a new instance per test method, so
     * each test starts with the list empty.
     */
    private final List<DataSetObserver.State> states = new ArrayList<DataSetObserver.State>();

    /**
     * Waits up to ten seconds for the state, idling the main looper after each sleep. It then
     * removes one occurrence, so waiting twice for the same state needs two events.
     */
    private void waitFor(DataSetObserver.State state) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!states.contains(state) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no " + state + " in " + states, states.remove(state));
    }

    /**
     * Builds a bare favorite with only a name and an order number set.
     */
    private static FavoritePlace favorite(String name, int order) {
        FavoritePlace place = new FavoritePlace();
        place.setName(name);
        place.setOrderNumber(order);
        return place;
    }

    private static List<String> storedFavoriteNames() throws Exception {
        return storedFavoriteNames(FavoritePlace.Type.NORMAL);
    }

    /**
     * Asks PlaceManager for the stored favorites of one type and blocks in await until the
     * callback runs. The error argument is ignored. Names are sorted, so callers compare against
     * alphabetical lists rather than stored order.
     */
    private static List<String> storedFavoriteNames(FavoritePlace.Type type) throws Exception {
        final List<String> names = new ArrayList<String>();
        final boolean[] done = { false };
        PlaceManager.getInstance().getFavoritePlaces(type,
                new FavoritePlaceManager.OnGetFavoritePlacesListener() {
                    public void onGetFavoritePlaces(List places, PlaceError error) {
                        for (Object p : places) {
                            names.add(((Place) p).getName());
                        }
                        done[0] = true;
                    }
                });
        await(done);
        java.util.Collections.sort(names);
        return names;
    }

    /**
     * Polls up to ten seconds for the flag, then resets it to false. This lets one array serve
     * several calls in turn, as the SUPER test does four times.
     */
    private static void await(boolean[] done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done[0]);
        done[0] = false;
    }

    @Test
    public void favoritesAndRecentsKeepChangesAndTellTheObserver() throws Exception {
        try (StubServer server = StubServer.start()) {
            run(server);
        }
    }

    private void run(StubServer server) throws Exception {
        // This context gives a language without a country.
        LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                "token.127.0.0.1:" + server.port(), "en");
        // DataFactory must be initialised with the context before either list proxy is created.
        DataFactory.instance().init(context);
        DataSetObserver observer = new DataSetObserver() {
            public void onNotify(Object data, State state) {
                states.add(state);
            }
        };

        FavoriteList favorites = DataFactory.instance().createFavoriteListProxy();
        favorites.setDataSetObserver(observer);
        // Each add is awaited before the next, so the two ADDED events are counted separately and
        // the size check sees both.
        favorites.add(favorite("Home", 0));
        waitFor(DataSetObserver.State.ADDED);
        favorites.add(favorite("Work", 1));
        waitFor(DataSetObserver.State.ADDED);
        assertEquals(2, favorites.size());

        // Index 1 is Work, the second one added. The renamed object is then passed to update,
        // which must raise UPDATED.
        FavoritePlace work = favorites.toArray()[1];
        work.setName("Office");
        favorites.update(work);
        waitFor(DataSetObserver.State.UPDATED);
        // Sorted, Home comes before Office, so this shows the rename reached the stored favorites.
        assertEquals(Arrays.asList("Home", "Office"), storedFavoriteNames());

        // No observer event is awaited for move(1, 0); the check reads the proxy's order directly.
        favorites.move(1, 0);
        assertEquals("Office", favorites.toArray()[0].getName());
        // After the move, index 1 holds Home, so Home is removed and only Office is still stored.
        favorites.remove(favorites.toArray()[1]);
        waitFor(DataSetObserver.State.REMOVED);
        assertEquals(Arrays.asList("Office"), storedFavoriteNames());

        // Cafe and Park are added as recents through PlaceManager. The callback sets added only
        // when no error came back.
        final boolean[] added = { false };
        List<Place> visited = new ArrayList<Place>();
        for (String name : new String[] { "Cafe", "Park" }) {
            Place p = new Place();
            p.setName(name);
            visited.add(p);
        }
        PlaceManager.getInstance().addRecentPlaces(visited, new RecentPlaceManager.OnAddRecentPlacesListener() {
            public void onAddRecentPlaces(List places, PlaceError error) {
                added[0] = error == null;
            }
        });
        // Earlier states are dropped, so the wait below can only match the DATABASE_SYNCED raised
        // once the new recent list is set up.
        states.clear();
        PlaceList recents = DataFactory.instance().createRecentListProxy();
        recents.setDataSetObserver(observer);
        waitFor(DataSetObserver.State.DATABASE_SYNCED);
        assertTrue(added[0]);
        assertEquals(2, recents.toArray().length);
        recents.remove(recents.toArray()[0]);
        waitFor(DataSetObserver.State.REMOVED);
        assertEquals(1, recents.toArray().length);
        // Clearing the recent list is expected to raise DATABASE_SYNCED rather than REMOVED, and
        // to leave it empty.
        recents.clear();
        waitFor(DataSetObserver.State.DATABASE_SYNCED);
        assertEquals(0, recents.toArray().length);

        // the sync that sends the removal of "Home" also sends the rename
        favorites.syncStatus();
        // The sync is sent in the background, so the server's received log is polled for a
        // matching request. The failure message prints the whole log.
        long end = System.currentTimeMillis() + 10000;
        while (!officeSynced(server) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(server.received().toString(), officeSynced(server));
    }

    @Test
    public void quickReordersLeaveTheFavoritesWorkerAlive() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en");
            DataFactory.instance().init(context);
            FavoriteList favorites = DataFactory.instance().createFavoriteListProxy();
            // This observer is a lambda, but its events land in the same shared states list.
            favorites.setDataSetObserver((data, state) -> states.add(state));
            // Counting from the starting size keeps the check below independent of what the store
            // already holds.
            int before = favorites.size();
            for (int i = 0; i < 8; i++) {
                favorites.add(favorite("Stop " + i, before + i));
                waitFor(DataSetObserver.State.ADDED);
            }
            // each reorder saves the whole list on the store's worker while the next one changes it
            for (int i = 0; i < 100; i++) {
                // Each pass moves the first favorite to the end and swaps positions 1 and 2,
                // giving 200 reorders with no wait between them.
                favorites.move(0, favorites.size() - 1);
                favorites.exchange(1, 2);
            }
            // After all the reorders, the stored count must still be the starting size plus the
            // eight added.
            assertEquals(before + 8, storedFavoriteNames().size());
            states.clear();
            // A final clear must still raise DATABASE_SYNCED, which shows the list keeps handling
            // changes after the reorders.
            favorites.clear();
            waitFor(DataSetObserver.State.DATABASE_SYNCED);
        }
    }

    @Test
    public void aRemovedFavoriteTakesNoRoomFromTheKeptOnes() throws Exception {
        try (StubServer server = StubServer.start()) {
            DataFactory.instance().init(new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en"));
            PlaceManager manager = PlaceManager.getInstance();
            final boolean[] done = { false };
            // The SUPER store is emptied first, so only this test's places count.
            manager.deleteAllFavoritePlaces(FavoritePlace.Type.SUPER, error -> done[0] = true);
            await(done);
            List<FavoritePlace> places = new ArrayList<FavoritePlace>();
            // A to E get order numbers 1 to 5, because the size is read before each add. Each one
            // is marked SUPER.
            for (String name : new String[] { "A", "B", "C", "D", "E" }) {
                places.add(favorite(name, places.size() + 1));
                places.get(places.size() - 1).setFavoriteType(FavoritePlace.Type.SUPER);
            }
            // the super store holds four: "A" (order 1) is kept flagged once removed
            manager.addFavoritePlaces(FavoritePlace.Type.SUPER, places.subList(0, 4), (p, error) -> done[0] = true);
            await(done);
            // A is deleted and then E is added. The read-back must list E and leave out A.
            manager.deleteFavoritePlace(places.get(0), (p, error) -> done[0] = true);
            await(done);
            manager.addFavoritePlaces(FavoritePlace.Type.SUPER, places.subList(4, 5), (p, error) -> done[0] = true);
            await(done);
            assertEquals(Arrays.asList("B", "C", "D", "E"), storedFavoriteNames(FavoritePlace.Type.SUPER));
        }
    }

    /**
     * Scans every recorded request, so any sync-places request with Office anywhere in its query
     * matches.
     */
    private static boolean officeSynced(StubServer server) {
        for (StubServer.Received r : server.received()) {
            if (r.type.equals("sync-places") && r.query.contains("Office")) {
                return true;
            }
        }
        return false;
    }

}
