/*
 * Runs list searches followed by a search for one picked item: venues then a venue's performances,
 * theaters then a theater's showtimes, and movies then a movie's showtimes. A new StubServer and
 * LTKContext are built in setUp and the server is closed in tearDown. answer creates a proxy
 * listener of the given type, passes it to a Consumer that builds and starts the request, and
 * polls until the named callback or onRequestError fires. place and events unwrap a result's
 * container and its event names. Other tests page on after a follow-up search, or check that the
 * original request's query still holds its own max results and no id filter.
 */
package com.evridor.search.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.data.EventPOI;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.movie.MovieSearchInformation;
import com.evridor.search.movie.MovieSearchListener;
import com.evridor.search.movie.MovieSearchRequest;
import com.evridor.search.movie.MovieShowtimeSearchInformation;
import com.evridor.search.movie.MovieShowtimeSearchListener;
import com.evridor.search.movie.MovieShowtimeSearchRequest;
import com.evridor.search.movie.TheaterSearchInformation;
import com.evridor.search.movie.TheaterSearchListener;
import com.evridor.search.movie.TheaterSearchRequest;
import com.evridor.search.movie.TheaterShowtimeSearchInformation;
import com.evridor.search.movie.TheaterShowtimeSearchListener;
import com.evridor.search.movie.TheaterShowtimeSearchRequest;
import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.SimpleEventContainer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ltk.sdk.MovieSearchQuery;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.TheaterSearchQuery;

import stub.server.StubServer;

/** Showtimes and performances of the one movie, theater or venue picked from a list. */
@RunWith(RobolectricTestRunner.class)
public class ShowtimesServerTest {

    /**
     * The search region shared by all list searches here.
     */
    private static final SearchRegion TOWN = new SearchRegion(47.1000, -122.2000);

    private StubServer server;
    private LTKContext context;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so requests recorded by one test cannot reach another.
        server = StubServer.start();
        context = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(), "en", "US");
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is always closed.
        server.close();
    }

    /** Starts the request made with a listener of this type; returns the first argument of its answer. */
    @SuppressWarnings("unchecked")
    private static <L> Object answer(Class<L> type, String callback, Consumer<L> start) throws Exception {
        // Slot 0 holds the success argument and slot 1 the error argument; either one ends the
        // wait.
        final Object[] got = new Object[2];
        Object listener = Proxy.newProxyInstance(ShowtimesServerTest.class.getClassLoader(), new Class[] {type},
                (proxy, method, args) -> {
                    if (method.getName().equals(callback)) {
                        got[0] = args[0];
                    } else if (method.getName().equals("onRequestError")) {
                        got[1] = args[0];
                    }
                    return null;
                });
        // The unchecked cast holds because the proxy implements type.
        start.accept((L) listener);
        long end = System.currentTimeMillis() + 10000;
        while (got[0] == null && got[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(null, got[1]);
        assertNotNull("no answer to " + callback, got[0]);
        return got[0];
    }

    private static SimpleEventContainer place(EventPOI poi) {
        // Unwraps the event container behind a POI through its AnchoredLocation.
        return ((AnchoredLocation) poi.getInternalObject()).getLocation();
    }

    private static List<String> events(SimpleEventContainer place) {
        List<String> names = new ArrayList<>();
        // Names come in container order with duplicates kept; callers that need unique names call
        // distinct themselves.
        for (int i = 0; i < place.getEventsCount(); i++) {
            names.add(place.getEvent(i).getName());
        }
        return names;
    }

    @Test
    public void venuePerformancesAreThePickedVenues() throws Exception {
        VenueSearchRequest[] request = new VenueSearchRequest[1];
        VenueSearchInformation venues = (VenueSearchInformation) answer(VenueSearchListener.class, "onVenueSearch",
                l -> {
                    request[0] = new VenueSearchRequest(context, TOWN, null, null, null, 10, 0, l);
                    request[0].startRequest();
                });
        int playhouse = -1;
        // Keeps the last matching index, or -1 if no venue has that name.
        for (int i = 0; i < venues.getResultCount(); i++) {
            if (place(venues.getPOI(i)).getName().equals("Cedar Harbor Playhouse")) {
                playhouse = i;
            }
        }
        assertTrue("no playhouse among the venues", playhouse >= 0);
        // playhouse is reassigned in the loop and so is not effectively final; the copy lets the
        // lambda capture it.
        int index = playhouse;
        VenuePerformancesSearchInformation shows = (VenuePerformancesSearchInformation) answer(
                VenuePerformancesSearchListener.class, "onVenuePerformancesSearch",
                l -> new VenuePerformancesSearchRequest(context, venues, request[0], index, 10, l).startRequest());
        assertEquals("Cedar Harbor Playhouse", place(shows.getPOI()).getName());
        // Both the names and their order must match exactly.
        assertEquals(List.of("A Harbor Midsummer", "Jazz on the Water"), events(place(shows.getPOI())));
    }

    @Test
    public void venueListPagesOnAfterAVenuesPerformances() throws Exception {
        VenueSearchRequest[] request = new VenueSearchRequest[1];
        VenueSearchInformation venues = (VenueSearchInformation) answer(VenueSearchListener.class, "onVenueSearch",
                l -> {
                    // A page size of 1 leaves a next page for the paging request below.
                    request[0] = new VenueSearchRequest(context, TOWN, null, null, null, 1, 0, l);
                    request[0].startRequest();
                });
        answer(VenuePerformancesSearchListener.class, "onVenuePerformancesSearch",
                l -> new VenuePerformancesSearchRequest(context, venues, request[0], 0, 10, l).startRequest());
        // Paging uses the original request and the last result. The byte 2 is passed as given.
        VenueSearchInformation next = (VenueSearchInformation) answer(VenueSearchListener.class, "onVenueSearch",
                l -> new VenueSearchRequest(context, request[0], venues, (byte) 2, l).startRequest());
        assertEquals(1, next.getResultCount());
        // The second page's venue differs from the first, so paging moved on after the
        // performances search.
        assertTrue(!place(next.getPOI(0)).getName().equals(place(venues.getPOI(0)).getName()));
    }

    @Test
    public void theaterShowtimesAreItsMovies() throws Exception {
        TheaterSearchRequest[] request = new TheaterSearchRequest[1];
        TheaterSearchInformation theaters = (TheaterSearchInformation) answer(TheaterSearchListener.class,
                "onTheaterSearch", l -> {
                    request[0] = new TheaterSearchRequest(context, TOWN, null, 10, 0, l);
                    request[0].startRequest();
                });
        // The first theater in the list is the one expanded below.
        assertEquals("Harbor Lights Cinema", place(theaters.getPOI(0)).getName());
        TheaterShowtimeSearchInformation shows = (TheaterShowtimeSearchInformation) answer(
                TheaterShowtimeSearchListener.class, "onTheaterShowtimesSearch",
                l -> new TheaterShowtimeSearchRequest(context, theaters, 0, request[0], 10, l).startRequest());
        // containsAll allows extra events and any order.
        assertTrue(events(place(shows.getEventPOI())).containsAll(
                List.of("The Lighthouse Keeper", "Tides of Cedar", "Midnight on Route 9")));
    }

    @Test
    public void theaterSearchKeepsItsQueryAfterAShowtimeSearch() throws Exception {
        TheaterSearchRequest[] request = new TheaterSearchRequest[1];
        TheaterSearchInformation theaters = (TheaterSearchInformation) answer(TheaterSearchListener.class,
                "onTheaterSearch", l -> {
                    request[0] = new TheaterSearchRequest(context, TOWN, null, 5, 0, l);
                    request[0].startRequest();
                });
        answer(TheaterShowtimeSearchListener.class, "onTheaterShowtimesSearch",
                l -> new TheaterShowtimeSearchRequest(context, theaters, 0, request[0], 10, l).startRequest());
        // Reads the query held by the original theater request after the showtime search has used
        // it.
        TheaterSearchQuery asked = (TheaterSearchQuery) ((SearchRequestHandle) request[0].getInternalObject())
                .getParameters();
        // The query keeps its own 5, not the 10 used by the showtime search.
        assertEquals(5, asked.getMaxResults());
        // No theater-id filter was left on the list query.
        assertEquals(null, asked.getSearchFilter().getValue("theater-id"));
    }

    @Test
    public void movieShowtimesAreTheAskedMovies() throws Exception {
        MovieSearchRequest[] request = new MovieSearchRequest[1];
        MovieSearchInformation movies = (MovieSearchInformation) answer(MovieSearchListener.class, "onMovieSearch",
                l -> {
                    request[0] = new MovieSearchRequest(context, TOWN, null, null, null, null,
                            MovieSearchRequest.MOVIE_SHOWING_NOW_IN_THEATER, MovieSearchRequest.MOVIE_SORT_ALPHABETICAL,
                            10, 0, l);
                    request[0].startRequest();
                });
        // alphabetical: Midnight on Route 9, The Lighthouse Keeper, Tides of Cedar
        assertEquals("Tides of Cedar", movies.getEventContent(2).getName());
        MovieShowtimeSearchInformation shows = (MovieShowtimeSearchInformation) answer(
                MovieShowtimeSearchListener.class, "onMovieShowtimesSearch",
                l -> new MovieShowtimeSearchRequest(context, movies, request[0], 2, 10, l).startRequest());
        assertEquals("Tides of Cedar", shows.getEventContent().getName());
        // One theater shows the picked movie.
        assertEquals(1, shows.getResultCount());
        // distinct collapses repeated entries, so the check holds however often the movie is
        // listed at that theater.
        assertEquals(List.of("Tides of Cedar"), events(place(shows.getPOI(0))).stream().distinct().toList());
    }

    @Test
    public void movieSearchKeepsItsQueryAfterAShowtimeSearch() throws Exception {
        MovieSearchRequest[] request = new MovieSearchRequest[1];
        MovieSearchInformation movies = (MovieSearchInformation) answer(MovieSearchListener.class, "onMovieSearch",
                l -> {
                    request[0] = new MovieSearchRequest(context, TOWN, null, null, null, null,
                            MovieSearchRequest.MOVIE_SHOWING_NOW_IN_THEATER, MovieSearchRequest.MOVIE_SORT_ALPHABETICAL,
                            5, 0, l);
                    request[0].startRequest();
                });
        answer(MovieShowtimeSearchListener.class, "onMovieShowtimesSearch",
                l -> new MovieShowtimeSearchRequest(context, movies, request[0], 2, 10, l).startRequest());
        // Reads the query held by the original movie request after the showtime search has used
        // it.
        MovieSearchQuery asked = (MovieSearchQuery) ((SearchRequestHandle) request[0].getInternalObject())
                .getParameters();
        // The query keeps its own 5, not the 10 used by the showtime search.
        assertEquals(5, asked.getMaxResults());
        // No movie-id filter was left on the list query.
        assertEquals(null, asked.getSearchFilter().getValue("movie-id"));
    }
}
