package com.evridor.search.singlesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The weather of a region (JOBS 25): the server stand-in answers for the town the region lies in. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSingleSearchRequestTest {

    @Test
    public void weatherSearchAnswersWithTheTown() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            final SingleSearchInformation[] found = new SingleSearchInformation[1];
            final Object[] error = new Object[1];
            WeatherSingleSearchListener listener = (WeatherSingleSearchListener) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class[] {WeatherSingleSearchListener.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onWeatherSingleSearch")) {
                            found[0] = (SingleSearchInformation) args[0];
                        } else if (method.getName().equals("onRequestError")) {
                            error[0] = args[0];
                        }
                        return null;
                    });
            new WeatherSingleSearchRequest(context, new SearchRegion[] {new SearchRegion(47.1002, -122.2045)}, listener,
                    new SingleSearchConfiguration()).startRequest();
            long end = System.currentTimeMillis() + 10000;
            while (found[0] == null && error[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(null, error[0]);
            assertNotNull("no weather answer", found[0]);
            assertEquals(1, found[0].getResultCount());
            assertEquals("Cedar Harbor", found[0].getPOI(0).getPlace().getName());
        }
    }
}
