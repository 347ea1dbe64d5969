/*
 * Drives the app's DetailFragment under Robolectric against a StubServer that each test opens, and
 * checks what the detail panel shows and does for places a search returns. Each test starts
 * TestEngine on its server and hosts the fragment through detail(). It fetches cards through
 * search(), hands them to the fragment and reads back the visible text with texts(). Work posted
 * to the main looper runs only when the test idles it, so every wait here sleeps 20 ms and idles
 * in a loop until its condition holds or ten seconds pass. Other test classes in this package
 * reuse detail(), search(), texts() and Page.
 */
package com.jalnetec.app.nexgen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.evridor.analytics.AnalyticsService;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A place found on the server stand-in, in the app's detail panel: address, phone, reviews, hours, fuel prices, call. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {

    /**
     * Listener that records how one single search ended: onSingleSearch stores the page in
     * information, and onRequestError stores the exception in error. Callers poll until either
     * field is non-null. The other callbacks do nothing, so a timed-out request sets neither field
     * and the caller's own deadline ends the wait.
     */
    static class Page implements SingleSearchListener {
        SingleSearchInformation information;
        LTKException error;

        public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
            this.information = information;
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
        }
    }

    /**
     * Collects the text of each TextView whose isShown() is true, depth first in child order.
     * isShown() needs the view and every ancestor to be visible, so text inside a hidden or
     * collapsed section is skipped. ViewGroups are walked whatever their visibility, but under a
     * hidden group every descendant fails isShown() and adds nothing.
     */
    static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Stops the engine each test started on its own server, failing tests included.
     */
    @After
    public void stopEngine() throws Exception {
        TestEngine.stop();
    }

    /** The detail panel on the app's search controller, as the main screen holds it. */
    static DetailFragment detail() {
        LTKContext ltk = AppContext.getInstance().getLtkContext();
        // setup() takes a bare Activity through its lifecycle to a resumed, visible state. The
        // container gets a generated id because the fragment transaction below targets it by id.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);

        // Registered on the navigator before the fragment is added; other tests fetch this same
        // controller back through AppNavigator.getNavigationController().
        SearchControllerImpl controller = new SearchControllerImpl(activity, AppNavigator.getInstance(), ltk,
                AppContext.getInstance().getLocationProvider());
        controller.loadData(); // as the main screen does first
        AppNavigator.getInstance().setNavigationController(controller);
        DetailFragment fragment = new DetailFragment();
        // commitNow runs the transaction synchronously, so callers can use getView() as soon as
        // this returns.
        activity.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        return fragment;
    }

    /** The cards of a search in the town centre. */
    static Card[] search(String text) throws Exception {
        // One region at the town-centre coordinates, default configuration, and Page as both
        // listener and result holder.
        Page page = new Page();
        new SingleSearchRequest(AppContext.getInstance().getLtkContext(), text,
                new SearchRegion[] {new SearchRegion(47.1000, -122.2000)}, null, null, null, null, page,
                new SingleSearchConfiguration()).startRequest();
        // Idles the main looper on each pass so callbacks posted there can reach Page; an error
        // ends the wait just as a page does.
        long end = System.currentTimeMillis() + 10000;
        while (page.information == null && page.error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Callers take the first card as the searched place.
        return new SearchResult(page.information, (SingleSearchRequest) null).getCards();
    }

    @Test
    public void aPlaceShowsAddressPhoneReviewsAndHoursAndCallOpensTheDialer() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            Application app = RuntimeEnvironment.getApplication();
            DetailFragment fragment = detail();
            Card[] cards = search("harbor bean");

            // Idling after showContent lets anything the fragment posted run before its views are
            // read.
            fragment.showContent(cards, null, 0, null, false);
            shadowOf(Looper.getMainLooper()).idle();

            View view = fragment.getView();
            List<String> shown = new ArrayList<String>();
            texts(view, shown);
            // The address is matched as a substring because its shown line can carry more than the
            // street; the phone must equal a whole text.
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("120 Main St")));
            assertTrue(shown.toString(), shown.contains("(360) 555-0101"));
            // reviews: the place's rating in places.txt
            assertEquals(4.5f, ((RatingBar) view.findViewById(R.id.ltk_suk_reviews_rating)).getRating(), 0.01f);
            // its deal (coupon C1) stays hidden: the deals feature is not licensed (the licence stand-in refuses)
            assertFalse(shown.toString(), shown.stream().anyMatch(t -> t.contains("latte")));

            // the hours are under "More info"
            assertFalse(shown.toString(), shown.contains("Mo-Fr 06:00-18:00; Sa-Su 07:00-16:00"));
            // The expander changes visibility, so the list is cleared and collected again; the
            // earlier list would be stale.
            view.findViewById(R.id.ltk_suk_extended_info_expander).performClick();
            shown.clear();
            texts(view, shown);
            assertTrue(shown.toString(), shown.contains("Mo-Fr 06:00-18:00; Sa-Su 07:00-16:00"));

            // Robolectric records the started intent on the application instead of launching it,
            // and getNextStartedActivity hands that intent back.
            view.findViewById(R.id.ltk_suk_call).performClick();
            Intent dial = shadowOf(app).getNextStartedActivity();
            assertNotNull(dial);
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            // The scheme-specific part of the dial URI equals the text shown on screen, spaces and
            // punctuation included.
            assertEquals("(360) 555-0101", dial.getData().getSchemeSpecificPart());
        }
    }

    /** Share on a place's detail sends the place to share and is logged as a share. */
    @Test
    public void shareIsLoggedAsAShare() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment fragment = detail();
            fragment.showContent(search("harbor bean"), null, 0, null, false);
            shadowOf(Looper.getMainLooper()).idle();

            fragment.getView().findViewById(R.id.ltk_suk_share).performClick();
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // Asks the analytics service to upload the events it holds. The test then waits until
            // the server has received an analytics-events request whose query mentions
            // share-event.
            AnalyticsService.getInstance().handleUploadEvent();
            await(() -> server.received().stream().anyMatch(
                    r -> r.type.equals("analytics-events") && r.query.contains("share-event")));
        }
    }

    @Test
    public void aFuelStationShowsItsPrices() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment fragment = detail();
            Card[] cards = search("harbor fuel");

            fragment.showContent(cards, null, 0, null, false);
            shadowOf(Looper.getMainLooper()).idle();

            // The grid must be on screen. Each item is built straight from its adapter with no
            // convertView, so the check does not depend on the grid having laid out children.
            GridView gas = (GridView) fragment.getView().findViewById(R.id.ltk_suk_gas_container);
            assertTrue(gas.isShown());
            List<String> prices = new ArrayList<String>();
            for (int i = 0; i < gas.getAdapter().getCount(); i++) {
                View item = gas.getAdapter().getView(i, null, gas);
                prices.add(((TextView) item.findViewById(R.id.ltk_suk_gas_type)).getText() + " "
                        + ((TextView) item.findViewById(R.id.ltk_suk_gas_price)).getText());
            }
            // Harbor Fuel's products in places.txt
            assertEquals(Arrays.asList("Regular $3.89", "Plus $4.09", "Premium $4.29", "Diesel $4.49"), prices);
        }
    }

    /** A place kept with its name, location and search filter only (a favorite, a recent) shows the details fetched for it. */
    @Test
    public void aKeptPlaceShowsTheDetailsFetchedForIt() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment fragment = detail();
            Place found = search("harbor bean")[0].getPlace();
            // The rebuilt place carries only the name, the location and the search filter set
            // below, so a phone shown afterwards must come from the detail fetch.
            Place kept = new Place(found.getName(), found.getLocation());
            kept.setSearchFilter(found.getSearchFilter());

            fragment.showPlaceDetail(new Card(kept), null);
            // the detail search asks for a fix: the device stands in the town
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(47.1000);
            fix.setLongitude(-122.2000);
            List<String> shown = new ArrayList<String>();
            // The fix is simulated again on every poll rather than once, so a location request
            // made at any moment after showPlaceDetail still receives it. The wait ends when the
            // phone text becomes visible.
            await(() -> {
                shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(
                        Context.LOCATION_SERVICE)).simulateLocation(fix);
                shown.clear();
                texts(fragment.getView(), shown);
                return shown.contains("(360) 555-0101");
            });
        }
    }

    /** A result's bookmark tapped on, then off: the place is a favorite once, then none is left. */
    @Test
    public void theBookmarkTappedOnThenOffLeavesNoFavorite() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment fragment = detail();
            fragment.showContent(search("harbor fish"), null, 0, null, false);
            shadowOf(Looper.getMainLooper()).idle();
            FavoriteList favorites = PlaceUtil.getFavoriteList(AppContext.getInstance().getLtkContext());
            favorites.clear(); // the favorites store outlives a test
            await(() -> favorites.size() == 0);
            View bookmark = fragment.getView().findViewById(R.id.ltk_suk_header_bookmark);

            // This is 0 after the wait above; measuring from it keeps the later checks relative to
            // the starting count.
            int before = favorites.size(); // what an earlier test of this process left
            bookmark.performClick();
            await(() -> favorites.size() == before + 1);
            assertEquals(1, java.util.Arrays.stream(favorites.toArray())
                    .filter(f -> f.getName().equals("Harbor Fish House")).count());
            // The second tap on the same bookmark brings the count back to before and leaves no
            // entry with that name.
            bookmark.performClick();
            await(() -> favorites.size() == before);
            assertEquals(0, java.util.Arrays.stream(favorites.toArray())
                    .filter(f -> f.getName().equals("Harbor Fish House")).count());
        }
    }

    /**
     * The condition is checked first, so one already true returns at once. Otherwise the loop
     * sleeps 20 ms and idles the main looper between checks, and assertTrue fails the test once
     * ten seconds pass without the condition.
     */
    private static void await(java.util.function.BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
