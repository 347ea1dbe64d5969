/*
 * Runs favorites sync between two simulated devices that share one SqlStorage and one LTKContext,
 * against a StubServer started fresh for each test. Each Device keeps separate recents, favorites
 * and pairs tables by prefixing table names with its own name. It sends a sync, polls until its
 * ItemListener callback delivers the server's answer, then applies that answer to its own tables.
 * The test stores a serialized favorite on device a and syncs, so the server assigns it an id.
 * Device b's first sync pulls that place with the same id, and its second sync pulls nothing.
 */
package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Favorites sync between two devices through the server stand-in's sync-places. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSyncServerTest {
    /**
     * setUp replaces all three fields before each test, so devices in one test share a server,
     * context and database.
     */
    private StubServer server;
    private LTKContext context;
    private SqlStorage storage;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
        storage = new SqlStorage(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Only the server is closed; the context and storage are left as they are.
        server.close();
    }

    /** One device: its recents, favorites and sync state, in tables of its own. */
    class Device implements ItemListener {
        /**
         * Device "a" uses the tables a_recents, a_favorites and a_pairs, which keeps the two
         * devices' data apart in the shared storage.
         */
        final PlaceDatabase recents;
        final PlaceDatabase favorites;
        final PlaceSyncManager sync;
        /**
         * Set by onItems and read by the polling loop; volatile so the loop sees the write.
         */
        volatile BaseClientConfig[] answer;

        Device(String name) {
            recents = new PlaceDatabase(storage, name + "_recents");
            favorites = new PlaceDatabase(storage, name + "_favorites");
            sync = new PlaceSyncManager(new CategoryStore(new PairDatabase(storage, name + "_pairs")));
        }

        void sync() throws Exception {
            // Cleared first so the answer from an earlier sync cannot end this wait immediately.
            answer = null;
            sync.syncRecentsAndFavorites(context, recents, favorites, this);
            long end = System.currentTimeMillis() + 10000;
            while (answer == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("no sync answer", answer);
            // The answer is applied only after the assertion, so a timeout fails the test before
            // any local table changes.
            sync.applyServerSync(answer, recents, favorites, null);
        }

        /**
         * Returns the first config in the answer whose category is favorites, or null if none is.
         * It must be called after sync() has set answer.
         */
        BaseClientConfig favoritesAnswer() {
            for (BaseClientConfig c : answer) {
                if (c.getCategory().equals("favorites")) {
                    return c;
                }
            }
            return null;
        }

        public void onItems(BaseClientConfig[] configs) {
            answer = configs;
        }

        public void onError(int code, String message) {
            // An error reply throws here rather than leaving answer null until the ten-second wait
            // runs out.
            throw new AssertionError("sync error " + code + " " + message);
        }
    }

    @Test
    public void aFavoriteAddedOnOneDeviceReachesAnother() throws Exception {
        Device a = new Device("a");
        MapLocation loc = new MapLocation();
        loc.setLatLon(47.1002, -122.2045);
        FavoritePlace fav = new FavoritePlace(new Place("Harbor Bean Coffee", loc));
        // The record stores the favorite's serialized bytes, which device b later deserializes to
        // compare the name.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        fav.serialize(new DataOutputStream(bytes));
        PlaceRecord rec = new PlaceRecord();
        rec.setData(bytes.toByteArray());
        rec.setTimestamp(1000);
        a.favorites.insertRecord(rec);

        a.sync();
        // the server gave the device's place an id of its own
        assertEquals(1, a.favoritesAnswer().getIdMap().size());
        PlaceRecord synced = (PlaceRecord) a.favorites.getAllRecords().get(0);
        // Applying the answer wrote the server's id into device a's stored record.
        assertNotEquals(0, synced.getServerId());

        Device b = new Device("b");
        b.sync();
        // Device b starts with empty tables, so its first answer carries the one favorite that
        // device a uploaded.
        assertEquals(1, b.favoritesAnswer().getItemCount());
        List records = b.favorites.getAllRecords();
        assertEquals(1, records.size());
        FavoritePlace got = new FavoritePlace();
        got.deserialize(new DataInputStream(new ByteArrayInputStream(((PlaceRecord) records.get(0)).getData())));
        assertEquals("Harbor Bean Coffee", got.getName());
        // Both devices now hold the place under the same server id.
        assertEquals(synced.getServerId(), ((PlaceRecord) records.get(0)).getServerId());

        // a device that is up to date gets nothing again
        b.sync();
        // Its second answer carries nothing because b already holds everything the server has.
        assertEquals(0, b.favoritesAnswer().getItemCount());
    }
}
