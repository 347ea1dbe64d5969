/*
 * Sends a place search from the older search screens through BusinessSearch against a local
 * StubServer and checks the search cache entry it fills. Two further tests need no server:
 * SearchEditTextView cutting a too-wide hint, and LinkedTextView picking a link out of its text.
 * It reuses Answer and await from OlderCoreServerTest, so the answer arrives the same way. The
 * @After method stops TestEngine even in the tests that never started it.
 */
package com.jalnetec.app.atlasbook.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalnetec.app.atlasbook.core.OlderCoreServerTest.await;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.jalnetec.app.atlasbook.commonui.SearchEditTextView;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.OlderCoreServerTest.Answer;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.widget.LinkedTextView;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.nb.data.POI;
import com.vznavigator.Tablet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** The older search screens' place search goes through the SDK's single search to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderSearchServerTest {

    @After
    public void stopEngine() {
        TestEngine.stop();
    }

    @Test
    public void aPlaceSearchFillsACacheEntryWithThePlacesFound() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            AppContext core = AppContext.from(RuntimeEnvironment.getApplication());
            SearchCriteria criteria = new SearchCriteria();
            criteria.setLatitude(47.1000);
            criteria.setLongitude(-122.2000);
            criteria.setSearchText("harbor fish");
            Answer answer = new Answer();

            // start returns true once the search is under way; the answer itself comes later
            // through the Answer.
            assertTrue(new BusinessSearch(criteria, answer).start());
            await(answer);
            assertNull(answer.error);
            // The key indexes the core's search cache, not the cache manager that the geocoding
            // requests fill.
            int key = ((LookupResult) answer.result).getCacheKey();
            assertTrue(key != LookupResult.NO_RESULTS);
            CacheEntry entry = core.getSearchCache().getEntry(key);
            // Results are keyed by Integer, so the first is fetched with Integer.valueOf(0).
            POI first = (POI) entry.getResults().get(Integer.valueOf(0));
            // places.txt: P05 Harbor Fish House, 402 Harbor Rd
            assertEquals("Harbor Fish House", first.getPlace().getName());
            // A 0.001 tolerance requires the coordinates of the place named above to about the
            // third decimal.
            assertEquals(47.1082, first.getPlace().getLocation().getLatitude(), 0.001);
            assertEquals(-122.1915, first.getPlace().getLocation().getLongitude(), 0.001);
        }
    }

    @Test
    public void aHintWiderThanTheSearchBoxIsCutAtItsLastWord() {
        Context context = RuntimeEnvironment.getApplication();
        // The null is cast to AttributeSet to pick the two-argument constructor that takes one.
        SearchEditTextView box = new SearchEditTextView(context, (AttributeSet) null);
        box.setHintRes(R.string.IDS_PLACE_NAME);
        box.setLayoutParams(new ViewGroup.LayoutParams(40, 60));
        // Measuring and laying out at exactly 40 by 60 pixels gives the view a real width to fit
        // its hint into.
        box.measure(MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        box.layout(0, 0, 40, 60);
        // Only the first word of the hint fits in 40 pixels, so the expected hint is "Place"
        // followed by the ellipsis resource's text.
        assertEquals("Place" + context.getText(R.string.IDS_ELLIPSIS), box.getHint().toString());
    }

    @Test
    public void aLinkedTextViewLinksTheAddressInItsText() {
        LinkedTextView view = new LinkedTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setText("Menu at http://harborfish.example.com today");
        // The text holds one link, so getUrls must return exactly one entry.
        assertEquals(1, view.getUrls().length);
    }
}
