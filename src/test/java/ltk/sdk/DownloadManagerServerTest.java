/*
 * Tests DownloadManager against a local server. Item carries its URL, and Listener collects the
 * bytes, error, status and level from the callbacks. download runs one item to completion and
 * returns the listener for the assertions. The ordering test pauses the manager, queues items into
 * two lists, and resumes it to check the processing order and that a duplicate is dropped.
 */
package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.evridor.common.LTKContext;
import com.jalnetec.nb.NBException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Tiles and images come down through the DownloadManager; an HTTP error reaches the item's error path. */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerServerTest {

    /**
     * Two Items are equal when their URLs match, whatever their type. The manager can therefore
     * spot the same URL already queued.
     */
    static class Item extends DownloadBase {
        final String url;

        Item(int type, String url) {
            super(type);
            this.url = url;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Item && ((Item) o).url.equals(url);
        }

        @Override
        public int hashCode() {
            return url.hashCode();
        }
    }

    static class Listener implements DownloadListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile byte[] bytes;
        volatile NBException error;
        /**
         * -1 means the matching callback has not run.
         */
        volatile int status = -1;
        volatile int level = -1;

        public String onBuildDownloadItemUrl(DownloadBase item) {
            return ((Item) item).url;
        }

        /**
         * Reads the whole stream in 512-byte chunks. It returns true with the bytes and level
         * stored, or false on IOException.
         */
        public boolean onDownloadItemStreamAvailable(int level, DownloadBase item, InputStream stream) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[512];
                for (int n; (n = stream.read(buf)) != -1;) {
                    out.write(buf, 0, n);
                }
                bytes = out.toByteArray();
                this.level = level;
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        public void onDownloadItemError(int level, DownloadBase item, NBException e) {
            error = e;
        }

        /**
         * The latch is released last, after status is stored, and the test waits on it.
         */
        public void onDownloadItemProcessed(int level, DownloadBase item, int status) {
            this.status = status;
            done.countDown();
        }
    }

    /**
     * Queues one item of type 7 and waits up to 10 s for it to be processed. The manager is
     * destroyed even if the wait times out.
     */
    private Listener download(StubServer server, String path) throws InterruptedException {
        new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
        Listener listener = new Listener();
        DownloadManager manager = new DownloadManager(new AndroidConnectionHandler(RuntimeEnvironment.getApplication()),
                listener, 1);
        try {
            manager.addItem(new Item(7, server.baseUrl() + path));
            assertTrue("download not processed", listener.done.await(10, TimeUnit.SECONDS));
        } finally {
            manager.destroy();
        }
        return listener;
    }

    @Test
    public void aTileIsDownloadedAndHandedToTheListener() throws Exception {
        try (StubServer server = StubServer.start()) {
            Listener listener = download(server, "/tiles/base_map/3/1/2.png");
            assertEquals(null, listener.error);
            // Status 0 marks success. The level equals the type 7 that the item was created with.
            assertEquals(0, listener.status);
            assertEquals(7, listener.level);
            assertNotNull(listener.bytes);
            assertEquals((byte) 0x89, listener.bytes[0]);
            assertEquals("PNG", new String(listener.bytes, 1, 3, "US-ASCII"));
        }
    }

    @Test
    public void anHttpErrorReachesTheErrorPathWithItsStatus() throws Exception {
        try (StubServer server = StubServer.start()) {
            Listener listener = download(server, "/nothing-here");
            assertNotNull(listener.error);
            assertEquals(NBException.translateHttpStatusErrorCode(404), listener.error.getErrorCode());
            // Status 1 marks failure. bytes stays null because the stream callback never ran.
            assertEquals(1, listener.status);
            assertEquals(null, listener.bytes);
        }
    }

    @Test
    public void earlierListsGoFirstAndAnItemAlreadyQueuedIsNotAddedTwice() throws Exception {
        try (StubServer server = StubServer.start()) {
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            final List<String> order = new CopyOnWriteArrayList<String>();
            // Four adds are made but one is a duplicate, so three processed items are expected.
            final CountDownLatch processed = new CountDownLatch(3);
            Listener listener = new Listener() {
                @Override
                public void onDownloadItemProcessed(int level, DownloadBase item, int status) {
                    // Records each item's path after the base URL, followed by its status, e.g.
                    // "/images/a.png:0".
                    order.add(((Item) item).url.substring(server.baseUrl().length()) + ":" + status);
                    processed.countDown();
                }
            };
            DownloadManager manager = new DownloadManager(new AndroidConnectionHandler(RuntimeEnvironment.getApplication()),
                    listener, 1, 2);
            try {
                // Pausing first means all items are queued before any download starts.
                manager.pause();
                manager.addItemAt(1, new Item(0, server.baseUrl() + "/tiles/traffic/3/1/2.png"));
                manager.addItemAt(0, new Item(0, server.baseUrl() + "/images/a.png"));
                manager.addItemAt(0, new Item(0, server.baseUrl() + "/images/b.png"));
                // a.png is already queued in list 0, so this add to list 1 is expected to be
                // ignored.
                manager.addItemAt(1, new Item(0, server.baseUrl() + "/images/a.png"));
                manager.resume();
                assertTrue("downloads not processed", processed.await(10, TimeUnit.SECONDS));
                // The 200-ms wait gives any extra callback time to show up in order.
                Thread.sleep(200);
                // List 0 drains in insertion order before list 1, giving a, b, then traffic.
                assertEquals("[/images/a.png:0, /images/b.png:0, /tiles/traffic/3/1/2.png:0]", order.toString());
            } finally {
                manager.destroy();
            }
        }
    }
}
