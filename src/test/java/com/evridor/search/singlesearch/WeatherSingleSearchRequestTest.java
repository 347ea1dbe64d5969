/*
 * Runs a weather single search through the SDK against a local StubServer and checks the answer it
 * gets. weatherAt builds a listener as a dynamic proxy that records either the information or the
 * error into one-element arrays. It then starts the request and polls, draining the Robolectric
 * main looper every 20 ms, until one of them arrives or 10 s pass. The test makes two searches
 * with one LTKContext whose token points at the server's port: one near the town expects a single
 * result carrying its conditions, and one far away expects none.
 */
package com.evridor.search.singlesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.jalnetec.nb.data.SearchResult2;
import com.jalnetec.nb.data.WeatherReport;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The weather of a region: the server stand-in answers for the town the region lies in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSingleSearchRequestTest {

    /** The answer to a weather search around this point. */
    private static SingleSearchInformation weatherAt(LTKContext context, double lat, double lon) throws Exception {
        // One-element arrays let the lambda, which may only capture effectively final locals, hand
        // its values back to this method.
        final SingleSearchInformation[] found = new SingleSearchInformation[1];
        final Object[] error = new Object[1];
        WeatherSingleSearchListener listener = (WeatherSingleSearchListener) Proxy.newProxyInstance(
                WeatherSingleSearchRequestTest.class.getClassLoader(), new Class[] {WeatherSingleSearchListener.class},
                (proxy, method, args) -> {
                    // Callbacks are matched by name, so every other listener method falls through
                    // and returns null. That is only harmless because those methods return void.
                    if (method.getName().equals("onWeatherSingleSearch")) {
                        found[0] = (SingleSearchInformation) args[0];
                    } else if (method.getName().equals("onRequestError")) {
                        error[0] = args[0];
                    }
                    return null;
                });
        // startRequest returns before any answer exists; the callback is posted to the main
        // looper, which Robolectric only runs when the test idles it.
        new WeatherSingleSearchRequest(context, new SearchRegion[] {new SearchRegion(lat, lon)}, listener,
                new SingleSearchConfiguration()).startRequest();
        long end = System.currentTimeMillis() + 10000;
        // Each round idles the looper to deliver posted callbacks, then sleeps so the request's
        // own thread can make progress. After the 10 s cap the assertions below turn a timeout
        // into a failure.
        while (found[0] == null && error[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The error is checked before the result, so a failed request reports its error rather
        // than the bare "no weather answer" message.
        assertEquals(null, error[0]);
        assertNotNull("no weather answer", found[0]);
        return found[0];
    }

    @Test
    public void weatherSearchAnswersWithTheTownsConditions() throws Exception {
        try (StubServer server = StubServer.start()) {
            // The token carries the loopback host and the server's port, which is how the SDK's
            // requests reach the stub server in this test; the last two arguments give language en
            // and country US.
            LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            SingleSearchInformation found = weatherAt(context, 47.1002, -122.2045);
            assertEquals(1, found.getResultCount());
            assertEquals("Cedar Harbor", found.getPOI(0).getPlace().getName());
            // the conditions the reply carries as attributes of weather-conditions
            WeatherReport report = (WeatherReport) ((SearchResult2) found.getPOI(0).getInternalObject()).getRoute();
            // The POI's internal object is a SearchResult2 whose getRoute holds the WeatherReport
            // for this reply; each field is read from getCurrentConditions, with a 0.01 tolerance
            // on the float.
            assertEquals(14f, report.getCurrentConditions().bearing, 0.01f);
            assertEquals("Partly Cloudy", report.getCurrentConditions().source);
            assertEquals(72, report.getCurrentConditions().sequence); // the relative humidity now
            // far from the town there is no weather to give
            assertEquals(0, weatherAt(context, 33.45, -112.07).getResultCount());
        }
    }
}
