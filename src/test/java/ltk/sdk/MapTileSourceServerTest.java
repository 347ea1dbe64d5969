/*
 * Starts a StubServer on loopback, builds an LTKContext whose credential carries its port, and
 * creates a LayerManager, which issues its maptile-source request without any further call from
 * the test. The first test gathers every layer the manager hands to a Layers listener and checks
 * that the base_map layer's URL lies under the server's /tiles/ path. The second overrides
 * onResponse to count, as the reply arrives, the tile params already pointing at the server. It
 * then checks that the reply is heard exactly once and that handling it adds no further server
 * layers. Both tests poll the main looper for up to ten seconds.
 */
package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Map tiles: the maptile-source reply becomes layers whose URLs point at the server's tiles. */
@RunWith(RobolectricTestRunner.class)
public class MapTileSourceServerTest {

    /** Hears the sources the LayerManager hands on and the course of its maptile-source request. */
    static class Layers implements TileSourceListener {
        /**
         * Every source callback appends here, so a layer reported first as set and later as
         * changed appears twice.
         */
        final List<AutoPinParams> layers = new ArrayList<AutoPinParams>();
        /**
         * Volatile so the polling loop on the test thread sees writes made on whichever thread
         * delivers the callbacks.
         */
        volatile boolean finished;
        volatile NBException error;

        public void onMapSourceSet(AutoPinParams layer) {
            layers.add(layer);
        }

        public void onRouteSourceSet(AutoPinParams layer) {
            layers.add(layer);
        }

        public void onTrafficSourceSet(AutoPinParams layer) {
            layers.add(layer);
        }

        public void onSourceChanged(AutoPinParams layer) {
            layers.add(layer);
        }

        /**
         * The wait only needs failure and finish, so sent, progress and response are ignored.
         */
        public void onSent(NetworkRequest request) {
        }

        public void onProgress(NetworkRequest request, int progress) {
        }

        public void onResponse(NetworkRequest request, XmlNode reply) {
        }

        public void onFailed(NetworkRequest request, NBException e) {
            error = e;
        }

        public void onFinished(NetworkRequest request) {
            finished = true;
        }
    }

    @Test
    public void theServersLayersPointAtItsTiles() throws Exception {
        try (StubServer server = StubServer.start()) {
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            Layers handler = new Layers();
            // No call follows construction, so the request must start inside the constructor for
            // the wait below to end early.
            LayerManager manager = new LayerManager(handler, new NBContext(() -> true));
            long end = System.currentTimeMillis() + 10000;
            // The loop stops at the first of four conditions: a tile template exists, the request
            // finished, it failed, or ten seconds pass. Each turn runs the main looper's queued
            // tasks so posted callbacks arrive, then sleeps 20 ms for background threads.
            while (manager.getTileTemplate() == null && !handler.finished && handler.error == null
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // A timeout passes this check, and the base_map assertion below catches it instead.
            assertEquals(null, handler.error);
            AutoPinParams base = null;
            for (AutoPinParams layer : handler.layers) {
                // If several layers are base_map, the last one reported is the one checked.
                if ("base_map".equals(layer.getType())) {
                    base = layer;
                }
            }
            assertNotNull("no base_map layer", base);
            // The actual URL is the failure message, so a wrong host or path shows in the report.
            assertTrue(base.getUrl(), base.getUrl().startsWith(server.baseUrl() + "/tiles/"));
        }
    }

    @Test
    public void theManagerHearsOfTheReplyOnceAfterAllItsLayers() throws Exception {
        try (StubServer server = StubServer.start()) {
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            final String tiles = server.baseUrl() + "/tiles/";
            // A synchronized Vector, because onResponse may run on a thread other than the one
            // reading the list.
            final List<Integer> serverLayersAtReply = new Vector<Integer>();
            LayerManager manager = new LayerManager(new Layers(), new NBContext(() -> true)) {
                @Override
                public void onResponse(NetworkRequest request, XmlNode reply) {
                    // The count is taken before super.onResponse, so it reflects only layers set
                    // before the manager processes the reply.
                    serverLayersAtReply.add(serverLayers(getTileParams(), tiles));
                    super.onResponse(request, reply);
                }
            };
            long end = System.currentTimeMillis() + 10000;
            while (serverLayersAtReply.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The extra 200 ms and idle give a second onResponse time to arrive, so the size check
            // below really means once.
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, serverLayersAtReply.size());
            // Equal counts mean that processing the reply added no server-tile layer beyond those
            // already present when it arrived.
            assertEquals(serverLayers(manager.getTileParams(), tiles), (int) serverLayersAtReply.get(0));
        }
    }

    /**
     * Counts the values in params whose URL starts with tiles; a null table gives 0. Example:
     * values with URLs .../tiles/1 and .../other give 1. Every value must be an AutoPinParams with
     * a non-null URL.
     */
    private static int serverLayers(Hashtable params, String tiles) {
        int n = 0;
        if (params == null) {
            return n;
        }
        for (Enumeration e = params.elements(); e.hasMoreElements(); ) {
            if (((AutoPinParams) e.nextElement()).getUrl().startsWith(tiles)) {
                n++;
            }
        }
        return n;
    }
}
