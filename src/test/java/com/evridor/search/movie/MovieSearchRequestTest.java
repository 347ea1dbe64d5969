/*
 * Checks that a movie search at a fixed point returns the films now showing, in the expected
 * order. The StubServer lives only inside the try-with-resources block, so it is closed even when
 * an assertion fails. The listener proxy passes the answer or the error out through one-element
 * arrays. The loop pumps the Robolectric main looper for up to ten seconds until one of them is
 * set.
 */
package com.evridor.search.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** Movies now showing near a place, each once in the order asked, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MovieSearchRequestTest {

    @Test
    public void moviesNowShowingComeBack() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            final MovieSearchInformation[] found = new MovieSearchInformation[1];
            final Object[] error = new Object[1];
            MovieSearchListener listener = (MovieSearchListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class[] {MovieSearchListener.class}, (proxy, method, args) -> {
                        // Any other listener call is ignored and returns null.
                        if (method.getName().equals("onMovieSearch")) {
                            found[0] = (MovieSearchInformation) args[0];
                        } else if (method.getName().equals("onRequestError")) {
                            error[0] = args[0];
                        }
                        return null;
                    });
            // The four nulls pass no value for those parameters. The now-showing and most-popular
            // constants pick the set and the order, and 10 and 0 come last before the listener.
            new MovieSearchRequest(context, new SearchRegion(47.1000, -122.2000), null, null, null, null,
                    MovieSearchRequest.MOVIE_SHOWING_NOW_IN_THEATER, MovieSearchRequest.MOVIE_SORT_MOST_POPULAR, 10, 0,
                    listener).startRequest();
            long end = System.currentTimeMillis() + 10000;
            while (found[0] == null && error[0] == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // The error is checked before the answer, so a failed request reports its error rather
            // than only a missing answer.
            assertEquals(null, error[0]);
            assertNotNull("no movie answer", found[0]);
            // Titles are gathered in result order, so the list comparison checks order as well as
            // membership.
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < found[0].getResultCount(); i++) {
                titles.add(found[0].getEventContent(i).getName());
            }
            // most showtimes first (the stand-in's popularity)
            assertEquals(List.of("The Lighthouse Keeper", "Tides of Cedar", "Midnight on Route 9"), titles);
        }
    }
}
