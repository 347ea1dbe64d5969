package ltk.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.evridor.common.LTKContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The image cache's rules: the entry used longest ago goes first (told before it goes), and entries outlive the cache object. */
@RunWith(RobolectricTestRunner.class)
public class PersistentMemoryCacheTest {

    @Test
    public void aFullCacheEvictsTheLeastRecentlyUsedAndKeepsTheRestInTheStore() {
        new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:9", "en", "US");
        StoreFacade store = StoreFacade.open("cache-test", true);
        final List<String> evicted = new ArrayList<String>();
        final List<Object> readable = new ArrayList<Object>();
        final PersistentMemoryCache[] cache = new PersistentMemoryCache[1];
        cache[0] = new PersistentMemoryCache(2, store, (source, event, key) -> {
            evicted.add(event + ":" + key);
            readable.add(cache[0].get(key));
        });
        cache[0].put(new TimedEntry("a", new byte[] {1}));
        cache[0].put(new TimedEntry("b", new byte[] {2}));
        assertNotNull(cache[0].get("a"));
        cache[0].put(new TimedEntry("c", new byte[] {3}));

        assertEquals("[0:b]", evicted.toString());
        assertNotNull("the evicted entry is still readable when the listener is told", readable.get(0));
        assertNull(cache[0].get("b"));
        cache[0].flush();

        PersistentMemoryCache reopened = new PersistentMemoryCache(2, StoreFacade.open("cache-test", true), null);
        assertArrayEquals(new byte[] {1}, (byte[]) reopened.get("a").getValue());
        assertArrayEquals(new byte[] {3}, (byte[]) reopened.get("c").getValue());
        assertNull(reopened.get("b"));
    }
}
