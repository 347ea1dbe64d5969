/*
 * Runs a coffee search with slices of two results against a StubServer and feeds the page to a
 * ResultListFragment through handleSearchResults. It then checks the names and the address the
 * list shows. Hosting repeats the steps of DetailFragmentTest.detail(). The search reuses
 * DetailFragmentTest.Page as its listener, and a private texts helper reads the visible text.
 */
package com.jalnetec.app.nexgen.detail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.internal.search.SearchResult;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A search page from the server stand-in in the app's result list. */
@RunWith(RobolectricTestRunner.class)
public class ResultListFragmentTest {

    @After
    public void stopEngine() throws Exception {
        TestEngine.stop();
    }

    /**
     * The same walk as DetailFragmentTest.texts: only TextViews that isShown() reports visible,
     * collected depth first in child order.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void aPageOfResultsIsListedWithNamesAndAddresses() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            LTKContext ltk = AppContext.getInstance().getLtkContext();
            // A bare resumed Activity hosts the fragment in a container whose generated id the
            // transaction targets.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            container.setId(View.generateViewId());
            activity.setContentView(container);
            SearchControllerImpl controller = new SearchControllerImpl(activity, AppNavigator.getInstance(), ltk,
                    AppContext.getInstance().getLocationProvider());
            controller.loadData(); // as the main screen does first
            AppNavigator.getInstance().setNavigationController(controller);
            ResultListFragment fragment = new ResultListFragment();
            activity.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

            DetailFragmentTest.Page page = new DetailFragmentTest.Page();
            SingleSearchConfiguration config = new SingleSearchConfiguration();
            // A slice size of 2 asks for two results per page; the checks below look for two
            // coffee places.
            config.setSliceSize(2);
            SingleSearchRequest request = new SingleSearchRequest(ltk, "coffee",
                    new SearchRegion[] {new SearchRegion(47.1000, -122.2000)}, null, null, null, null, page, config);
            request.startRequest();
            // Polls up to ten seconds, idling the main looper so the listener's callbacks can run;
            // an error ends the wait as well.
            long end = System.currentTimeMillis() + 10000;
            while (page.information == null && page.error == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // as the main screen's list part hands a search's cards on
            fragment.handleSearchResults(request, page.information,
                    new Object[] {new SearchResult(page.information, request).getCards(), null});
            // Idles so anything the fragment posted while taking the results runs before the view
            // is read.
            shadowOf(Looper.getMainLooper()).idle();

            List<String> shown = new ArrayList<String>();
            texts(fragment.getView(), shown);
            assertTrue(shown.toString(), shown.contains("Harbor Bean Coffee"));
            // The full address line must match exactly, street, town, state and postal code
            // together.
            assertTrue(shown.toString(), shown.contains("120 Main St, Cedar Harbor, WA 98990"));
            assertTrue(shown.toString(), shown.contains("Cedar Grind Espresso"));
        }
    }
}
