package com.jalnetec.app.nexgen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel2.MainPanelView;
import com.jalnetec.app.nexgen.ActivityStack;
import com.jalnetec.app.nexgen.MainActivity;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.server.StubServer;

/**
 * Super favorites: the favorites pinned to the main screen get a route from where the
 * device is, and one bookmarked meanwhile asks its own; as each route comes, its row shows the time
 * to arrive, or the words of a route that could not be made.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPanelFragmentTest {

    private static FavoritePlace favorite(String name, double lat, double lon) {
        MapLocation at = new MapLocation();
        at.setLatitude(lat);
        at.setLongitude(lon);
        return new FavoritePlace(new Place(name, at));
    }

    private static void await(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("no " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pinnedFavoritesShowTheirTimeToArriveOnTheMainScreen() throws Exception {
        ActivityStack.getInstance().finishAll();
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            try {
                // the device stands at Harbor Bean Coffee: no route leads there; Lakeside Roasters is across town
                android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
                fix.setLatitude(47.1002);
                fix.setLongitude(-122.2045);
                shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                        .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
                AppContext.getInstance().updateLastLocation();
                FavoriteList favorites = PlaceUtil.getFavoriteList(AppContext.getInstance().getLtkContext());
                favorites.clear(); // the favorites store outlives a test: it starts empty here and is left empty
                await("no favorites", () -> favorites.size() == 0);
                FavoritePlace here = favorite("Harbor Bean Coffee", 47.1002, -122.2045);
                FavoritePlace there = favorite("Lakeside Roasters", 47.1020, -122.1878);
                favorites.add(here);
                favorites.add(there);
                await("the two favorites stored", () -> favorites.size() == 2);

                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
                // a place bookmarked on the main screen, as a detail's bookmark does: its route is asked too
                AppNavigator.getInstance().getNavigationController().toggleFavorite(new Card(favorite("Pizza Pier", 47.1001, -122.1930)));
                List<String> shown = new ArrayList<String>();
                // each route request asks for a fix (a failed one asks again, twice); the rows show
                // the routes as they come, while the main screen stays
                await("the rows' routes", () -> {
                    fix.setTime(System.currentTimeMillis());
                    shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                            .simulateLocation(fix);
                    shown.clear();
                    DetailFragmentTest.texts(main.get().findViewById(com.vznavigator.Tablet.R.id.main_panel_container), shown);
                    int lakeside = shown.indexOf("Lakeside Roasters");
                    int harbor = shown.indexOf("Harbor Bean Coffee");
                    int pier = shown.indexOf("Pizza Pier");
                    return lakeside >= 0 && harbor >= 0 && pier >= 0 && Math.max(pier, Math.max(lakeside, harbor)) + 1 < shown.size()
                            && shown.get(lakeside + 1).matches("\\d+ min") && shown.get(pier + 1).matches("\\d+ min")
                            && shown.get(harbor + 1).equals("Problem getting the route. Please try again.");
                });
                favorites.clear();
                await("no favorites left", () -> favorites.size() == 0);
            } finally {
                ActivityStack.getInstance().finishAll();
                TestEngine.stop();
            }
        }
    }

    @Test
    public void aPanelTakenOffTheScreenFollowsTheFavoritesAgainOnlyWhenBack() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            try {
                FavoriteList favorites = PlaceUtil.getFavoriteList(AppContext.getInstance().getLtkContext());
                favorites.clear();
                await("no favorites", () -> favorites.size() == 0);
                FrameLayout screen = new FrameLayout(Robolectric.buildActivity(Activity.class).setup().get());
                ((Activity) screen.getContext()).setContentView(screen);
                MainPanelView panel = new MainPanelView(screen.getContext());
                panel.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
                screen.addView(panel);
                ViewGroup slots = (ViewGroup) panel.findViewById(com.evridor.search.ui.R.id.ltk_suk_favorites_container);
                // no favorite: the one default item
                assertEquals(1, slots.getChildCount());
                screen.removeView(panel);
                favorites.add(favorite("Lakeside Roasters", 47.1020, -122.1878));
                await("the favorite stored", () -> favorites.size() == 1);
                assertEquals(1, slots.getChildCount());
                // back on the screen it shows the favorite in its three slots
                screen.addView(panel);
                assertEquals(3, slots.getChildCount());
                favorites.clear();
                await("no favorites left", () -> favorites.size() == 0);
            } finally {
                TestEngine.stop();
            }
        }
    }
}
