/*
 * Checks fuel search results from a StubServer that setUp starts for each test and tearDown
 * closes. setUp also builds an LTKContext whose token string carries the server's local port. The
 * search helper sends one FuelSearchRequest at a fixed point. It then pumps the Robolectric main
 * looper until the listener reports an answer or an error, and fails the test on an error or on no
 * answer. The test checks which stations come back for each fuel type, their order, and which of
 * them carry a cheapest price.
 */
package com.evridor.search.fuel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Fuel search against the server stand-in: the stations that sell the fuel, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class FuelSearchServerTest {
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

    /**
     * Returns the answer for one fuel type or fails the test. The answer and any error leave the
     * listener lambda through one-element arrays, because the lambda can only capture effectively
     * final locals.
     */
    private FuelSearchInformation search(String fuelType) throws Exception {
        final FuelSearchInformation[] found = new FuelSearchInformation[1];
        final Object[] error = new Object[1];
        // the request-callback types are the SDK's; only the answer and an error matter here
        FuelSearchListener listener = (FuelSearchListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {FuelSearchListener.class}, (proxy, method, args) -> {
                    // Only these two listener calls are recorded; every other call falls through
                    // and returns null.
                    if (method.getName().equals("onFuelSearch")) {
                        found[0] = (FuelSearchInformation) args[0];
                    } else if (method.getName().equals("onRequestError")) {
                        error[0] = args[0];
                    }
                    return null;
                });
        // Searches at 47.1, -122.2, passing an empty string, 10 and 0. startRequest returns before
        // any answer arrives.
        new FuelSearchRequest(context, new SearchRegion(47.1000, -122.2000), "", fuelType, 10, 0, listener)
                .startRequest();
        // Polls for up to ten seconds. Each pass runs whatever is queued on the Robolectric main
        // looper, so callbacks posted there are delivered, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (found[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The error is checked first, so a failed request shows its error in the message instead
        // of only a missing answer.
        assertEquals(null, error[0]);
        assertNotNull("no fuel answer", found[0]);
        return found[0];
    }

    /**
     * Keeps result order, from index 0 to getResultCount() - 1, so comparing lists also checks
     * order.
     */
    private static List<String> names(FuelSearchInformation info) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < info.getResultCount(); i++) {
            out.add(info.getFuelPOI(i).getPlace().getName());
        }
        return out;
    }

    @Test
    public void onlyStationsSellingTheFuelComeBackWithTheLowestPriceMarked() throws Exception {
        FuelSearchInformation regular = search(FuelSearchRequest.FUEL_GASOLINE);
        assertEquals(List.of("Cedar Gas & Go", "Harbor Fuel", "Route 9 Travel Center"), names(regular));
        // the cheapest regular of the three is at the travel center
        assertEquals(3.69, regular.getFuelPOI(2).getCheapestPrice(), 0.001);
        // Index 0 is Cedar Gas & Go, which carries no cheapest price, so the getter gives null.
        assertEquals(null, regular.getFuelPOI(0).getCheapestPrice());

        FuelSearchInformation diesel = search(FuelSearchRequest.FUEL_DIESEL);
        assertEquals(List.of("Harbor Fuel", "Route 9 Travel Center"), names(diesel));
        // For diesel, index 1 is Route 9 Travel Center; Cedar Gas & Go drops out, leaving two
        // stations.
        assertEquals(4.29, diesel.getFuelPOI(1).getCheapestPrice(), 0.001);
        // none sells ethanol
        assertEquals(0, search(FuelSearchRequest.FUEL_ETHANOL).getResultCount());
    }
}
