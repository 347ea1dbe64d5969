/*
 * Checks keyword, category, next-page, suggestion and suggestion-list requests against a
 * StubServer, all at one fixed search region. Recorder implements all three listener interfaces
 * and keeps whatever arrived, so one class serves every request type. Each request gets a fresh
 * Recorder, so done() cannot see an older answer. await pumps the Robolectric main looper until
 * done() is true, and fails on an error or on no answer. Later requests build on earlier answers:
 * the next page comes from the first page, and the picked search from the suggestions.
 */
package com.evridor.search.singlesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A keyword search, its next page and suggestions, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SingleSearchRequestTest {

    /** Records what a request told its listener. */
    static class Recorder implements SingleSearchListener, SuggestionSearchListener, SuggestionListListener {
        /**
         * Each field is set only by its own callback; the one matching the request type is the one
         * to read.
         */
        SingleSearchInformation page;
        SuggestionSearchInformation suggestions;
        SuggestionListInformation lists;
        LTKException error;
        /**
         * A timeout counts as done, so await stops waiting, but it sets no answer for the test to
         * read.
         */
        boolean timedOut;

        public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
            page = information;
        }

        public void onSuggestionSearch(SuggestionSearchInformation information, SuggestionSearchRequest request) {
            suggestions = information;
        }

        public void onSuggestionList(SuggestionListInformation information, SuggestionListRequest request) {
            lists = information;
        }

        public void onRequestStart(LTKRequest request) {
        }

        public void onRequestProgress(int progress, LTKRequest request) {
        }

        public void onRequestComplete(LTKRequest request) {
        }

        public void onRequestCancelled(LTKRequest request) {
        }

        public void onRequestError(LTKException exception, LTKRequest request) {
            error = exception;
        }

        public void onRequestTimeOut(LTKRequest request) {
            timedOut = true;
        }

        /**
         * True once any callback that ends a request has fired, whichever request type this
         * Recorder listened to.
         */
        boolean done() {
            return page != null || suggestions != null || lists != null || error != null || timedOut;
        }
    }

    private static void await(Recorder r) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!r.done() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // done() is checked first, so a silent request reads as no answer; the error check then
        // shows any LTKException.
        assertTrue("no answer", r.done());
        assertEquals(null, r.error);
    }

    @Test
    public void keywordSearchPagesAndSuggestionsComeFromTheServer() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(),
                    "en", "US");
            SearchRegion[] regions = { new SearchRegion(47.1000, -122.2000) };
            SingleSearchConfiguration config = new SingleSearchConfiguration();
            // With a slice size of 2, the coffee search returns two results and reports more, and
            // the next page holds the remaining one.
            config.setSliceSize(2);

            Recorder first = new Recorder();
            SingleSearchRequest request = new SingleSearchRequest(ctx, "coffee", regions, null, null, null, null, first,
                    config);
            request.startRequest();
            await(first);
            assertEquals(2, first.page.getResultCount());
            assertEquals("Harbor Bean Coffee", first.page.getPOI(0).getPlace().getName());
            // Vendor data on the first result must give a 4.5 rating and a first coupon offer
            // whose redeemable value is 1.
            assertEquals(4.5f, first.page.getPOI(0).getVendorTripAdvisor().getAverageRating(), 0.01f);
            assertEquals(Long.valueOf(1), first.page.getPOI(0).getVendorEntertainment().getCouponOffers().get(0)
                    .getRedeemable());
            assertTrue(first.page.hasMoreResults());

            Recorder next = new Recorder();
            // The next-page request takes the first request and its page, with the byte 2, and
            // reports to its own Recorder.
            new SingleSearchRequest(ctx, request, first.page, (byte) 2, next).startRequest();
            await(next);
            assertEquals(1, next.page.getResultCount());
            assertEquals("Lakeside Roasters", next.page.getPOI(0).getPlace().getName());

            Recorder typed = new Recorder();
            // The prefix pizz asks for search suggestions. The test checks only that at least one
            // came and that the first has a match.
            new SuggestionSearchRequest(ctx, SuggestionSearchRequest.SUGGESTION_TYPE_SEARCH, "pizz", regions, typed,
                    config).startRequest();
            await(typed);
            assertTrue(typed.suggestions.getResultCount() > 0);
            assertNotNull(typed.suggestions.getSuggestMatch(0));
        }
    }

    @Test
    public void categorySearchSuggestionPickAndSuggestionListsComeFromTheServer() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(),
                    "en", "US");
            SearchRegion[] regions = { new SearchRegion(47.1000, -122.2000) };
            // Default configuration, so no slice size is set for these requests.
            SingleSearchConfiguration config = new SingleSearchConfiguration();

            // the restaurants (category AAA), nearest first
            Recorder category = new Recorder();
            // No keyword, only category code AAA named Restaurants. Every result's first category
            // must carry that code.
            new SingleSearchRequest(ctx, null, regions, new String[] {"AAA"}, new String[] {"Restaurants"}, null, null,
                    category, config).startRequest();
            await(category);
            assertEquals("Main Street Diner", category.page.getPOI(0).getPlace().getName());
            for (int i = 0; i < category.page.getResultCount(); i++) {
                assertEquals("AAA", category.page.getPOI(i).getPlace().getCategory(0).getCode());
            }

            // a picked suggestion searches for what it names
            Recorder typed = new Recorder();
            new SuggestionSearchRequest(ctx, SuggestionSearchRequest.SUGGESTION_TYPE_SEARCH, "pizz", regions, typed,
                    config).startRequest();
            await(typed);
            Recorder picked = new Recorder();
            // Starts a search from suggestion 0 of the earlier answer; its first result must be
            // Pizza Pier.
            new SingleSearchRequest(ctx, typed.suggestions, 0, regions, picked, config).startRequest();
            await(picked);
            assertEquals("Pizza Pier", picked.page.getPOI(0).getPlace().getName());

            // the lists of suggestions offered around the point
            Recorder lists = new Recorder();
            // Needs only the regions. The checks require at least one list, and a first list that
            // is not empty.
            new SuggestionListRequest(ctx, regions, lists, config).startRequest();
            await(lists);
            assertTrue(lists.lists.getResultCount() > 0);
            assertTrue(lists.lists.getSuggestionList(0).getResultCount() > 0);
        }
    }
}
