package ltk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.NavLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Reverse geocode (JOBS 25, the "my location" address of AddFavorite) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReverseGeocodeServerTest {
    private StubServer server;
    private LTKContext context;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
    }

    @After
    public void tearDown() {
        server.close();
    }

    private NavLocation reverseGeocode(double lat, double lon) throws Exception {
        final NavLocation[] found = new NavLocation[1];
        final NBException[] error = new NBException[1];
        ReverseGeocodeListener listener = new ReverseGeocodeListener() {
            public void onRequestStart(GeocodeRequest2 request) {
            }

            public void onRequestProgress(int percent, GeocodeRequest2 request) {
            }

            public void onReverseGeocode(ReverseGeocodeInformation information, GeocodeRequest2 request) {
                found[0] = information.getLocation();
            }

            public void onRequestComplete(GeocodeRequest2 request) {
            }

            public void onRequestError(NBException e, GeocodeRequest2 request) {
                error[0] = e;
            }

            public void onRequestTimedOut(GeocodeRequest2 request) {
            }

            public void onRequestCancelled(GeocodeRequest2 request) {
            }
        };
        new GeocodeRequest2(listener, ((NBIContextImpl) context.getInternalObject()).getNBContext())
                .handle(new ReverseGeocodeOptions(lat, lon));
        long end = System.currentTimeMillis() + 10000;
        while (found[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(null, error[0]);
        assertNotNull("no reverse geocode answer", found[0]);
        return found[0];
    }

    @Test
    public void theAddressIsThatOfTheNearestPlace() throws Exception {
        NavLocation harbor = reverseGeocode(47.1081, -122.1906);
        assertEquals("Harbor Rd", harbor.getStreet());
        assertEquals("410", harbor.getAddress());
        assertEquals("Cedar Harbor", harbor.getCity());
        assertEquals(47.1081, harbor.getLatitude(), 0.001);

        // another position, another answer
        NavLocation main = reverseGeocode(47.0999, -122.2049);
        assertEquals("Main St", main.getStreet());
    }
}
