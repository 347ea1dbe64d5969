/*
 * Starts a StubServer, creates a DataSourceFactory and asks it, through a PlaceQuery for the app
 * "reviews" in en-US, to fetch templates from the server. It then polls until the template item
 * appears and checks its name and server URL. Finally it formats a place's link from a NamedList
 * state and a place name.
 */
package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.jalnetec.nb.data.NamedList;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.data.TextPair;

import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Place templates: the metadata-source request brings the external apps' templates from the server,
 * and a place's link is formatted from them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceTemplateServerTest {

    @Test
    public void theServersTemplatesFormatAPlacesLink() throws Exception {
        try (StubServer server = StubServer.start()) {
            new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
            DataSourceFactory places = DataSourceFactory.create();
            // Before any request the factory has no item, so the lookup returns null.
            assertNull(places.findItem("reviews"));
            Vector apps = new Vector();
            apps.addElement("reviews");
            places.handle(new PlaceQuery("en-US", apps));

            TextPair item = null;
            long end = System.currentTimeMillis() + 10000;
            // item is reassigned on each turn, so after the loop it holds the result of the last
            // lookup, null on timeout.
            while ((item = places.findItem("Reviews")) == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNotNull("no templates came", item);
            assertEquals("reviews", item.getFirst());
            // The template's URL is built on the stub server's base URL.
            assertEquals(server.baseUrl() + "/apps/reviews", item.getSecond());

            NamedList state = new NamedList();
            state.setName("reviews");
            state.addItem(new Pair("cat", "food"));
            // In the expected link the place name is form-encoded (its space becomes "+"),
            // "$GPScity" stays as written, and the state's cat=food pair does not appear.
            assertEquals(server.baseUrl() + "/apps/reviews?q=Cedar+Cafe&city=$GPScity&lang=en",
                    places.resolveName(state, null, "Cedar Cafe"));
        }
    }
}
