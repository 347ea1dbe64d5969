/*
 * Drives DetailFragment with theater and movie searches against a StubServer and reads the rows of
 * the detail's list back as joined text. Each search gets a dynamic-proxy listener that keeps the
 * page it is handed and throws on a request error, and await() starts the request and waits for
 * that page. The cards or ProxMatchContent built by SearchResult go to showContent. The rows fill
 * in after later steps, so each test recomputes rows() while idling the looper for up to five
 * seconds before asserting exact row strings.
 */
package com.jalnetec.app.nexgen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.MovieSingleSearchListener;
import com.evridor.search.singlesearch.MovieSingleSearchRequest;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.TheaterSingleSearchListener;
import com.evridor.search.singlesearch.TheaterSingleSearchRequest;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.resources.AppContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/**
 * Theaters and movies found on the server stand-in, in the app's detail panel: a theater with
 * its movies and today's showtimes, a movie with the theaters showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class TheaterDetailTest {

    /**
     * Stops the engine the test started, failing tests included.
     */
    @After
    public void stopEngine() throws Exception {
        TestEngine.stop();
    }

    /** The texts of each row the detail's list holds (built from its adapter, laid out or not). */
    private static List<String> rows(View view) {
        // Descends until it meets an AbsListView, then reads that list's adapter rather than its
        // children, so rows scrolled off or not laid out still count; a list nested inside it is
        // not visited. Each row's texts are joined with " | ", no-break spaces become spaces, and
        // runs of spaces collapse. For texts "Tides of Cedar", "PG, 1 hr 36 min", "" and "12:00pm
        // 2:20pm", the join gives "...min |  | 12:00pm...", and collapsing turns it into "...min |
        // | 12:00pm...".
        List<String> rows = new ArrayList<String>();
        if (view instanceof AbsListView) {
            ListAdapter adapter = ((AbsListView) view).getAdapter();
            // A list with no adapter adds no rows.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                List<String> texts = new ArrayList<String>();
                texts(adapter.getView(i, null, (ViewGroup) view), texts);
                // the showtimes are spaced with no-break spaces
                rows.add(String.join(" | ", texts).replace('\u00a0', ' ').replaceAll(" +", " ").trim());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
            }
        }
        return rows;
    }

    /**
     * Unlike DetailFragmentTest.texts, this checks only the view's own visibility, not its
     * ancestors'. That lets it read rows built by getView that have no parent, which isShown()
     * would reject. Each text is trimmed.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** A listener of the given type that keeps the page it is handed (onSingleSearch). */
    private static <T> T pageListener(Class<T> type, SingleSearchInformation[] found) {
        // The proxy implements every method of the given interface: onSingleSearch stores the page
        // in found[0], onRequestError throws with the exception's text, and every other method
        // returns null.
        return type.cast(Proxy.newProxyInstance(TheaterDetailTest.class.getClassLoader(), new Class[] {type},
                (proxy, method, args) -> {
                    if (method.getName().equals("onSingleSearch")) {
                        found[0] = (SingleSearchInformation) args[0];
                    } else if (method.getName().equals("onRequestError")) {
                        throw new AssertionError(String.valueOf(args[0]));
                    }
                    return null;
                }));
    }

    /**
     * Starts the request itself, so callers pass one not yet started; on timeout it returns
     * quietly with found[0] still null.
     */
    private static void await(LTKRequest request, SingleSearchInformation[] found) throws Exception {
        request.startRequest();
        long end = System.currentTimeMillis() + 10000;
        while (found[0] == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static SingleSearchConfiguration config() {
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        // Ten results per page and related searches requested; the theater and the movie search
        // both use this configuration.
        config.setSliceSize(10);
        config.setWantRelatedSearch(true);
        return config;
    }

    @Test
    public void aTheaterShowsItsMoviesAndShowtimes() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment fragment = DetailFragmentTest.detail();

            // the theaters near the town centre, as the movie screen's theater tab asks for them
            SingleSearchInformation[] found = new SingleSearchInformation[1];
            TheaterSingleSearchRequest request = new TheaterSingleSearchRequest(AppContext.getInstance().getLtkContext(),
                    new SearchRegion[] {new SearchRegion(47.1000, -122.2000)},
                    pageListener(TheaterSingleSearchListener.class, found), config());
            await(request, found);
            Card[] cards = new SearchResult(found[0], request).getCards();

            fragment.showContent(cards, null, 0, null, false);
            List<String> rows = rows(fragment.getView());
            // Rows are recomputed after each idle, and the wait ends once at least four rows exist
            // or five seconds pass.
            long end = System.currentTimeMillis() + 5000;
            while (rows.size() < 4 && System.currentTimeMillis() < end) { // the showtimes come on page selection
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                rows = rows(fragment.getView());
            }

            // today's showtimes of each movie at Harbor Lights Cinema (tomorrow's 2:00pm is not among them)
            assertTrue(rows.toString(), rows.contains("The Lighthouse Keeper | PG-13, 1 hr 58 min | | 1:10pm 4:00pm 7:15pm 9:50pm"));
            assertTrue(rows.toString(), rows.contains("Tides of Cedar | PG, 1 hr 36 min | | 12:00pm 2:20pm 4:40pm"));
            assertTrue(rows.toString(), rows.contains("Midnight on Route 9 | R, 2 hr 4 min | | 8:30pm 10:45pm"));
        }
    }

    @Test
    public void aMovieShowsTheTheatersShowingIt() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment fragment = DetailFragmentTest.detail();

            // the movies now showing, as the movie screen's movie tab asks for them
            SingleSearchInformation[] found = new SingleSearchInformation[1];
            MovieSingleSearchRequest request = new MovieSingleSearchRequest(AppContext.getInstance().getLtkContext(),
                    new SearchRegion[] {new SearchRegion(47.1000, -122.2000)},
                    pageListener(MovieSingleSearchListener.class, found), config(), "NowInTheater");
            await(request, found);
            ProxMatchContent[] movies = new SearchResult(found[0], request).getProxMatchContent();
            // Exactly three movies must come back before the detail is shown.
            assertEquals(3, movies.length);

            // Unlike the place and theater cases, the cards argument is null here, the movies go
            // in the second argument and the last flag is true.
            fragment.showContent(null, movies, 0, null, true);
            // the movie's detail asks for the theaters around the device: it stands in the town
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(47.1000);
            fix.setLongitude(-122.2000);
            List<String> rows = rows(fragment.getView());
            long end = System.currentTimeMillis() + 5000;
            // The fix is simulated on every pass, so the detail's theater lookup gets a location
            // whenever it asks; the wait ends once any row mentions Cinema.
            while (!rows.toString().contains("Cinema") && System.currentTimeMillis() < end) {
                shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(
                        Context.LOCATION_SERVICE)).simulateLocation(fix);
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                rows = rows(fragment.getView());
            }

            // the first movie (most showtimes) and its showtimes today at the one theater showing it
            assertTrue(rows.toString(), rows.get(0).startsWith("The Lighthouse Keeper | PG-13, 1 hr 58 min"));
            // A theater row starts with its name and address and carries today's showtimes after a
            // " | " separator.
            assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.startsWith("Harbor Lights Cinema | 220 3rd St")
                    && r.contains("| 1:10pm 4:00pm 7:15pm 9:50pm")));
        }
    }
}
