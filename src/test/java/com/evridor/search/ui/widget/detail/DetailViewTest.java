package com.evridor.search.ui.widget.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Location;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.server.StubServer;

/** A place found on the server stand-in, shown on the detail page (JOBS 6). */
@RunWith(RobolectricTestRunner.class)
public class DetailViewTest {

    /** The device stands at one place. */
    static class Here implements LocationProvider {
        final Location location = new Location();

        Here(double lat, double lon) {
            location.setLatitude(lat);
            location.setLongitude(lon);
        }

        public void cancelLocationRequest(LocationListener listener) {
        }

        public void requestOneShotLocation(LocationListener listener, int mode, Boolean forced) {
            listener.onLocationUpdated(location);
        }

        public void requestOneShotLocation(LocationListener listener, int mode) {
            listener.onLocationUpdated(location);
        }

        public void startTracking(LocationListener listener) {
            listener.onLocationUpdated(location);
        }

        public Location requestLastLocation() {
            return location;
        }

        public Location requestSearchCenter() {
            return location;
        }
    }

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
    public void thePlaceShowsItsAddressAndPhoneAndCallHandsOnTheNumber() throws Exception {
        try (StubServer server = StubServer.start()) {
            LTKContext ctx = new LTKContext(RuntimeEnvironment.getApplication(), "token.127.0.0.1:" + server.port(),
                    "en", "US");
            Page page = new Page();
            SingleSearchRequest request = new SingleSearchRequest(ctx, "harbor bean",
                    new SearchRegion[] {new SearchRegion(47.1000, -122.2000)}, null, null, null, null, page,
                    new SingleSearchConfiguration());
            request.startRequest();
            long end = System.currentTimeMillis() + 10000;
            while (page.information == null && page.error == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Card[] cards = new SearchResult(page.information, request).getCards();

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            DetailView view = new DetailView(activity);
            activity.setContentView(view);
            view.initialize(ctx, new Here(47.1000, -122.2000));
            final String[] called = new String[1];
            view.setViewlEventsListener((DetailViewlEventsListener) Proxy.newProxyInstance(
                    getClass().getClassLoader(), new Class[] {DetailViewlEventsListener.class},
                    (proxy, method, args) -> {
                        if (method.getName().equals("onPhoneCallClick")) {
                            called[0] = (String) args[0];
                        }
                        return null;
                    }));
            view.getControl().setData(cards, 0);
            shadowOf(Looper.getMainLooper()).idle();

            List<String> shown = new ArrayList<String>();
            texts(view, shown);
            assertTrue(shown.toString(), shown.contains("Harbor Bean Coffee"));
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("120 Main St")));
            assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("555-0101")));

            View call = view.findViewById(R.id.ltk_suk_call);
            assertTrue(call.isShown());
            call.performClick();
            assertEquals("(360) 555-0101", called[0]);
        }
    }
}
