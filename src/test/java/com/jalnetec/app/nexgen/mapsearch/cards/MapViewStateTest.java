/*
 * Tests the view states of SearchControllerImpl in two settings. The first two tests build the
 * controller on a bare activity. The app, the traffic panel, the footer and the list are replaced
 * by proxies and small recording classes, so each state change can be read off plain fields. The
 * third test runs the whole MainActivity against a StubServer and fetches real search results
 * through Page. It then walks the controller from the result list to a card's detail, a traffic
 * detail and back with the Back key, down to the main view, checking which views are shown at each
 * step.
 */
package com.jalnetec.app.nexgen.mapsearch.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchRegion;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.evridor.search.ui.internal.search.SearchResult;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.ui.views.CardPager;
import com.jalnetec.app.nexgen.mapsearch.ui.views.RouteOverlay;
import com.jalnetec.app.nexgen.mapsearch.views.panels.MapPanel;
import com.jalnetec.app.nexgen.mapsearch.views.panels.ResultView;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.resources.ui.base.DetailView2;
import com.jalnetec.app.nexgen.resources.ui.base.FooterView;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;
import com.vznavigator.Tablet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;


import stub.server.StubServer;

/**
 * The controller's map view states: a traffic incident tapped on the main view opens the traffic
 * detail state, which shows the panel and takes the footer's buttons while it is up.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewStateTest {
    /** The traffic panel (widget.TrafficDetailPanel) as far as the states reach it. */
    static class Panel extends DetailPanelBase {
        /**
         * open and expanded change together in show and hide, while setExpanded changes only
         * expanded.
         */
        boolean open;
        boolean expanded;
        /**
         * The last incident handed to showIncident; the off-route flag is ignored.
         */
        TrafficIncident incident;

        public void show() {
            setExpanded(true);
            open = true;
        }

        public void showIncident(TrafficIncident incident, boolean isOffRoute) {
            this.incident = incident;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void hide() {
            setExpanded(false);
            open = false;
        }

        public boolean isOpen() {
            return open;
        }

        public TrafficIncident getIncident() {
            return incident;
        }

        public int getAvailableHeight() {
            return 0;
        }

        public boolean isExpanded() {
            return expanded;
        }
    }

    /** The footer (widget.FooterWrapper): whether its buttons take taps. */
    static class Footer implements FooterView {
        /**
         * Starts true, as a footer is before any state disables it; setEnabled is the only call
         * that changes anything, and isActive reports it, while the footer always claims to be
         * visible with no menu.
         */
        boolean enabled = true;

        public void updateFooter() {
        }

        public void setFooterListener(DetailView2 listener) {
        }

        public void setFooterVisible(boolean visible) {
        }

        public void setMenuVisible(boolean visible) {
        }

        public boolean isMenuVisible() {
            return false;
        }

        public boolean isFooterVisible() {
            return true;
        }

        public void reset() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isActive() {
            return enabled;
        }
    }

    @Test
    public void tappedIncidentOpensTrafficDetailAndClosingGoesBackToTheMainView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app side answers false to every boolean call and null to the rest and records
        // nothing, so only the panel and the footer show what the controller did.
        NavigationCallbacks app = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NavigationCallbacks.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        SearchControllerImpl controller = new SearchControllerImpl(activity, app, null, null);
        Panel panel = new Panel();
        Footer footer = new Footer();
        // Registers the panel and the footer with the controller so its states can drive them.
        controller.addCallbacks((DetailPanelBase) panel);
        controller.addCallbacks((FooterView) footer);
        // startSearch puts the controller on the main view, the state a tap on an incident starts
        // from.
        controller.startSearch();
        assertTrue(controller.isMainViewShown());

        // the bubble shown last names the incident; the tap on it opens it
        TrafficIncident incident = new TrafficIncident(2, 1000000000L, 1000003600L, "Accident", "Harbor Rd",
                new Coordinates(47.109, -122.2));
        // The click listener is given only coordinates, so the incident itself must already be on
        // the controller before the tap.
        controller.trafficIncident = incident;
        new TrafficIncidentClickListener(controller).onTrafficIncidentClick(47.109, -122.2);
        assertTrue(controller.isTrafficDetailShown());
        assertTrue(panel.isOpen());
        assertEquals(incident, panel.getModel());
        // footer.enabled being false shows that the traffic state switched the footer off through
        // setEnabled.
        assertFalse(footer.enabled);

        // Closing undoes both: the panel is hidden and the footer is enabled again.
        controller.closeTrafficDetail();
        assertTrue(controller.isMainViewShown());
        assertFalse(panel.isOpen());
        assertTrue(footer.enabled);
    }

    /** A part of the screen that does nothing and answers false. */
    static <T> T nothing(Class<T> part) {
        // part.cast checks at run time that the proxy implements the requested interface before
        // returning it typed; methods that return anything but boolean get null.
        return part.cast(Proxy.newProxyInstance(MapViewStateTest.class.getClassLoader(), new Class[] { part },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null));
    }

    /** The list left with a card selected for the trip comes back from it unfocused. */
    @Test
    public void aListLeftWithASelectionForTheTripComesBackUnfocused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchControllerImpl controller = new SearchControllerImpl(activity, nothing(NavigationCallbacks.class), null, null);
        MapLocation at = new MapLocation();
        // Two cards are loaded into the map layer so the result list state has a search to work
        // on; both places share one blank MapLocation.
        controller.getMapLayer().startCardSearch(null, null,
                new Card[] { new Card(new Place("Harbor Bean Coffee", at)), new Card(new Place("Cedar Grind Espresso", at)) });
        // Single-element arrays let the proxy's lambda change the selection index and focus flag
        // that the test reads afterwards; the list starts with card 1 selected and focused.
        final int[] selected = { 1 };
        final boolean[] focused = { true };
        RouteOverlay list = (RouteOverlay) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { RouteOverlay.class }, (proxy, method, args) -> {
                    if (method.getName().equals("clearSelection")) {
                        selected[0] = -1;
                    } else if (method.getName().equals("setFocused")) {
                        focused[0] = (Boolean) args[0];
                    }
                    // hasSelection answers from the recorded index, so it turns false once
                    // clearSelection has run; other boolean methods answer false and the rest
                    // null.
                    return method.getName().equals("hasSelection") ? (Object) (selected[0] >= 0)
                            : method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                });
        // Only the list proxy records calls; every other part of the state is a do-nothing proxy,
        // a null or a fresh Footer.
        ResultListState state = new ResultListState(controller, list, nothing(MapPanel.class), nothing(ResultView.class),
                nothing(DetailView2.class), null, nothing(CardPager.class), new Footer());

        // Leaving for the navigation state clears the list's selection, seen as the index going
        // from 1 to -1.
        state.deactivate(MapViewState.NavState);
        assertEquals(-1, selected[0]);
        // Coming back from the navigation state sets the list's focus to false.
        state.activate(MapViewState.NavState);
        assertFalse(focused[0]);
    }

    /** A search's answer as the search box's request gets it. */
    static class Page implements SingleSearchListener {
        /**
         * The request sets either information or error; the waiting loop in the third test stops
         * on whichever arrives first.
         */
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
     * On the main screen a search's results move the controller into the result list state with
     * the list shown; a card tapped in the list opens its detail in the result detail state, and
     * Back closes the detail and shows the list again; Back closes a traffic detail the same way,
     * and then the list, back to the map.
     */
    @Test
    public void resultsShowTheListACardItsDetailAndBackTheListThenTheMap() throws Exception {
        // The server is closed by try-with-resources only after the inner finally has stopped the
        // engine, so within this test the engine never outlives the server.
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            try {
                // the device stands in Cedar Harbor
                android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(47.1000);
                fix.setLongitude(-122.2000);
                shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
                AppContext.getInstance().updateLastLocation();
                MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
                // The main looper is idled before the controller is taken from AppNavigator; the
                // cast requires it to be a SearchControllerImpl.
                shadowOf(Looper.getMainLooper()).idle();
                SearchControllerImpl controller = (SearchControllerImpl) AppNavigator.getInstance()
                        .getNavigationController();
                Page page = new Page();
                SingleSearchConfiguration config = new SingleSearchConfiguration();
                config.setSliceSize(2);
                SingleSearchRequest request = new SingleSearchRequest(AppContext.getInstance().getLtkContext(),
                        "coffee", new SearchRegion[] {new SearchRegion(47.1000, -122.2000)}, null, null, null, null,
                        page, config);
                request.startRequest();
                long end = System.currentTimeMillis() + 10000;
                // Sleeps 20 ms and runs the main looper on each pass until the page or an error
                // comes, for at most 10 seconds.
                while (page.information == null && page.error == null && System.currentTimeMillis() < end) {
                    Thread.sleep(20);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // SearchResult turns the answered page and its request into the cards that the
                // list and detail views show.
                Card[] cards = new SearchResult(page.information, request).getCards();
                View list = main.findViewById(R.id.result_list_container);
                View detail = main.findViewById(R.id.detailLayout_container);

                // The same request, page and cards go to the controller; idling lets the posted
                // view changes happen before the views are checked.
                controller.handleSearchResult(request, page.information, cards);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(MapViewState.ResultListState, controller.getViewState());
                assertTrue(list.isShown());

                // the list's card tap
                controller.onCardSelected(cards, 1);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(MapViewState.ResultDetailState, controller.getViewState());
                assertTrue(detail.isShown());
                assertFalse(list.isShown());

                // Back from the detail goes one step back, to the list state, with the detail
                // hidden.
                main.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(MapViewState.ResultListState, controller.getViewState());
                assertTrue(list.isShown());
                assertFalse(detail.isShown());

                // a traffic incident's detail over the results closes on Back too
                controller.showTrafficIncident(new TrafficIncident(2, 1000000000L, 1000003600L, "Accident",
                        "Harbor Rd", new Coordinates(47.109, -122.2)));
                shadowOf(Looper.getMainLooper()).idle();
                assertTrue(controller.isTrafficDetailShown());
                // Back with the traffic detail over the list returns to the list state, and the
                // activity is not finishing.
                main.onBackPressed();
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(MapViewState.ResultListState, controller.getViewState());
                assertFalse(main.isFinishing());

                // Back closes the list: the main view, its panel laid down as the footer says
                // ("Go to"), and Go to brings the panel up again ("Map")
                main.onBackPressed();
                // idleFor 500 ms runs the main looper's time-delayed work before the panel's
                // translation and label are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                TextView goTo = main.findViewById(R.id.goto_textview);
                assertEquals(MapViewState.MainViewState, controller.getViewState());
                assertFalse(main.isMainPanelExpanded());
                // A positive translationY means the panel is laid down below its open place; after
                // Go to it is back at 0.
                assertTrue(main.findViewById(R.id.main_panel_container).getTranslationY() > 0);
                assertEquals("Go to", goTo.getText().toString());
                goTo.performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                assertTrue(main.isMainPanelExpanded());
                assertEquals(0, main.findViewById(R.id.main_panel_container).getTranslationY(), 0);
                assertEquals("Map", goTo.getText().toString());
            } finally {
                TestEngine.stop();
            }
        }
    }
}
