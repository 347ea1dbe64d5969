/*
 * Runs event searches against a StubServer: a summary search around a town, then the events of the
 * first summary, then the next page of summaries. The answer helper builds a listener with a
 * dynamic proxy, lets a lambda create and start the request, and polls until the named callback or
 * onRequestError fires. summaries stores its request in a one-element array because the follow-up
 * and paging constructors take both the earlier request and its result.
 */
package com.evridor.search.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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

/** Event summaries near a place, then the events of the first summary, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EventSearchRequestTest {

    /** Starts the request made with the listener and returns what its answer callback got. */
    private static Object answer(Class<?> type, String callback, java.util.function.Function<Object, Object> start)
            throws Exception {
        // Slot 0 holds the success callback's argument and slot 1 the error's.
        final Object[] got = new Object[2];
        Object listener = Proxy.newProxyInstance(EventSearchRequestTest.class.getClassLoader(), new Class[] {type},
                (proxy, method, args) -> {
                    if (method.getName().equals(callback)) {
                        // Only the first argument of the callback is kept.
                        got[0] = args[0];
                    } else if (method.getName().equals("onRequestError")) {
                        got[1] = args[0];
                    }
                    return null;
                });
        start.apply(listener);
        long end = System.currentTimeMillis() + 10000;
        // Either slot ends the wait, so an error returns at once instead of after ten seconds.
        while (got[0] == null && got[1] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The error is checked first, so a failed request shows its error rather than a missing
        // answer.
        assertEquals(null, got[1]);
        assertNotNull("no answer to " + callback, got[0]);
        return got[0];
    }

    /** Asks for the summaries around the town, slice at a time; the request is left in request[0]. */
    private static EventSummarySearchInformation summaries(LTKContext context, int slice,
            EventSummarySearchRequest[] request) throws Exception {
        // Function must return a value, and the null it returns is ignored by answer.
        return (EventSummarySearchInformation) answer(EventSummarySearchListener.class, "onEventSummarySearch", l -> {
            // slice is passed as the page size, after the filter that asks for all events.
            request[0] = new EventSummarySearchRequest(context, new SearchRegion(47.1000, -122.2000),
                    null, null, null, null, ltk.sdk.EventSearch.ALL_FILTER, slice, 0, (EventSummarySearchListener) l);
            request[0].startRequest();
            return null;
        });
    }

    @Test
    public void summariesLeadToTheirEvents() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            final EventSummarySearchRequest[] summaryRequest = new EventSummarySearchRequest[1];
            EventSummarySearchInformation summaries = summaries(context, 10, summaryRequest);
            assertTrue(summaries.getResultCount() > 0);
            // The number of events in the first summary, matched against the event search below.
            int count = summaries.getEventSummary(0).getCount();
            assertTrue(count > 0);

            EventSearchInformation events = (EventSearchInformation) answer(EventSearchListener.class, "onEventSearch",
                    l -> {
                        // The event search takes the summaries and the request that produced them,
                        // and asks for summary 0 with 10 as given.
                        new EventSearchRequest(context, summaries, summaryRequest[0], 0, 10, (EventSearchListener) l)
                                .startRequest();
                        return null;
                    });
            // The events returned match the count the summary reported.
            assertEquals(count, events.getEventContentCount());
            assertNotNull(events.getEventContent(0).getName());
            // the venues carry those events, and a performance's time is reached through them
            assertEquals(count, events.getResultCount());
            // Reaches the underlying listing by casting the POI's internal object to
            // AnchoredLocation.
            com.jalnetec.nb.data.EventListing held = ((com.jalnetec.nb.data.AnchoredLocation) events.getPOI(0)
                    .getInternalObject()).getLocation().getEvent(0);
            assertTrue(new com.evridor.common.data.Event(held).getEventPerformance(0).getStartTime() > 0);
        }
    }

    @Test
    public void summariesPageOnAfterTheEventsOfOne() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext context = new LTKContext(RuntimeEnvironment.getApplication(),
                    "token.127.0.0.1:" + server.port(), "en", "US");
            final EventSummarySearchRequest[] summaryRequest = new EventSummarySearchRequest[1];
            // A slice of 1 makes the first page hold one summary, so there is a next page to ask
            // for.
            EventSummarySearchInformation summaries = summaries(context, 1, summaryRequest);
            answer(EventSearchListener.class, "onEventSearch", l -> {
                new EventSearchRequest(context, summaries, summaryRequest[0], 0, 10, (EventSearchListener) l)
                        .startRequest();
                return null;
            });
            EventSummarySearchInformation next = (EventSummarySearchInformation) answer(
                    EventSummarySearchListener.class, "onEventSummarySearch", l -> {
                        // The paging constructor takes the original request and its last result.
                        // The byte 2 is passed as given.
                        new EventSummarySearchRequest(context, summaryRequest[0], summaries, (byte) 2,
                                (EventSummarySearchListener) l).startRequest();
                        return null;
                    });
            // The next page again holds one summary, in a different category, so paging moved on
            // even after an event search in between.
            assertEquals(1, next.getResultCount());
            assertTrue(!next.getEventSummary(0).getCategory().getCode()
                    .equals(summaries.getEventSummary(0).getCategory().getCode()));
        }
    }
}
