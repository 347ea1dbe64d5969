/*
 * Tests the POI image manager against a local server. A SearchResult2 whose primary location
 * carries a thumbnail URL is requested once. The listener counts the delivered images and releases
 * a latch. The bytes then come from getThumbnail, and a second request finds the image already
 * cached.
 */
package com.jalnetec.nb.search.poi.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evridor.common.LTKContext;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.search.poi.images.POIImageManagerConfig;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import ltk.sdk.CompressionFactory;
import ltk.sdk.PoiContentInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * A result's photo: the POI image manager downloads its thumbnail from the server, hands it
 * to the listener and keeps it in the SDK's store, so it is not fetched again.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiImageManagerServerTest {

    @Test
    public void aResultsThumbnailIsDownloadedHandedOnAndCached() throws Exception {
        try (StubServer server = StubServer.start()) {
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            POIImageManagerConfig config = new POIImageManagerConfig();
            // The connection handler comes from the platform object, and null is passed to
            // createHandler.
            config.setConnectionHandler(CompressionFactory.getInstance().getPlatform().createHandler(null));
            PoiImageManager manager = new PoiImageManager(config);
            try {
                final CountDownLatch delivered = new CountDownLatch(1);
                final AtomicInteger count = new AtomicInteger();
                // count adds the size of each delivery. The latch opens on the first delivery.
                manager.setListener(images -> {
                    count.addAndGet(images.getCount());
                    delivered.countDown();
                });
                PoiContentInfo poi = new PoiContentInfo();
                poi.setId("poi-17");
                // The thumbnail-photo-url pair points the result at the server's cafe.png.
                poi.addPair(new Pair("thumbnail-photo-url", server.baseUrl() + "/images/cafe.png"));
                SearchResult2 result = new SearchResult2(null, 0);
                result.setPrimaryLocation(poi);

                // Nothing is cached before the first request. requestImages is expected to report
                // 1 image queued.
                assertNull(manager.getThumbnail(result));
                assertEquals(1, manager.requestImages(result));
                assertTrue("no image delivered", delivered.await(10, TimeUnit.SECONDS));
                assertEquals(1, count.get());

                byte[] png = manager.getThumbnail(result);
                assertNotNull(png);
                // The first four bytes match the PNG file signature.
                assertEquals((byte) 0x89, png[0]);
                assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
                // Only a thumbnail was requested, so no large image is stored.
                assertNull(manager.getLargeImage(result));
                assertEquals("a cached thumbnail is not fetched again", 0, manager.requestImages(result));
            } finally {
                // destroy runs even when an assertion fails, before the server closes.
                manager.destroy();
            }
        }
    }
}
