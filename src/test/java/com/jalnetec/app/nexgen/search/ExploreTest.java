/*
 * Tests that a category chosen on CategorySelectorActivity appears as a quick search on
 * MainPanelView and ExploreActivity. Running that search from Explore must hand the found places
 * to the navigation controller. Views are found by their text with shows, a depth-first walk of
 * the view tree. The first test installs a SearchControllerImpl subclass that copies every card
 * passed to showSearchResults into shown before delegating, paired with a NavigationCallbacks
 * proxy. The second test checks that a destroyed Explore screen's views do not take a category
 * picked later.
 */
package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evridor.common.LTKRequest;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.mainpanel2.MainPanelView;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.control.NavigationCallbacks;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Explore: a category picked from the server's list on the category selector becomes a
 * quick search on the main panel and on Explore; run from Explore, it lists the town's places of
 * that category.
 */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest extends ScreenTest {

    /**
     * Filled across all showSearchResults calls in a test, so repeated deliveries add cards more
     * than once.
     */
    private final List<Card> shown = new ArrayList<Card>();

    /** The first view under root showing text, or the clickable view holding it. */
    private static View shows(View root, String text) {
        // contentEquals compares characters, so styled text (any CharSequence) matches too, where
        // String.equals would fail on a non-String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // Climbs to the nearest clickable ancestor so performClick reaches a row's handler
            // rather than an inner label. At the top of the tree, where the parent is no longer a
            // View, it returns the topmost view reached, even if that view is not clickable.
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            // Searches children in order and depth-first; the first match wins, and the result is
            // null when nothing matches.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shows(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void pickOnTheCategorySelector(String category) throws Exception {
        CategorySelectorActivity selector = Robolectric.buildActivity(CategorySelectorActivity.class).setup().get();
        // The selector is given a device position before the test waits for its category list.
        gps(47.1002, -122.2045);
        View categories = selector.getWindow().getDecorView();
        await("the server's categories", () -> shows(categories, category) != null);
        // Looked up again because the await lambda's result is not kept.
        shows(categories, category).performClick();
        await("the selector closed", selector::isFinishing);
    }

    @Test
    public void pickedCategoryListsItsPlacesFromExplore() throws Exception {
        NavigationCallbacks mainScreen = (NavigationCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { NavigationCallbacks.class },
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        AppNavigator.getInstance().setNavigationController(new SearchControllerImpl(RuntimeEnvironment.getApplication(),
                mainScreen, AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider()) {
            @Override
            public void showSearchResults(LTKRequest request, SingleSearchInformation info, Card[] cards, String query) {
                // Records the cards, then delegates, so the controller's normal behavior still
                // runs.
                shown.addAll(java.util.Arrays.asList(cards));
                super.showSearchResults(request, info, cards, query);
            }
        });

        pickOnTheCategorySelector("Coffee Shops");
        // the main panel's explore grid shows it
        MainPanelView panel = new MainPanelView(RuntimeEnvironment.getApplication());
        panel.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
        assertEquals("Coffee Shops", ((QuickSearch) ((GridView) panel.findViewById(
                com.evridor.search.ui.R.id.ltk_suk_explore_grid)).getAdapter().getItem(0)).getName());

        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        View grid = explore.getWindow().getDecorView();
        await("the quick search on Explore", () -> shows(grid, "Coffee Shops") != null);
        shows(grid, "Coffee Shops").performClick();
        // The search run from Explore gets its position only here, after the click.
        gps(47.1002, -122.2045);
        await("the places listed", () -> !shown.isEmpty());
        assertTrue(explore.isFinishing());

        // TreeSet sorts the names and removes duplicates, so the assertion ignores delivery order
        // and repeats; its toString gives the bracketed, comma-separated form compared below.
        Set<String> names = new TreeSet<String>();
        for (Card card : shown) {
            names.add(card.getName());
        }
        // places.txt: the town's three coffee shops
        assertEquals("[Cedar Grind Espresso, Harbor Bean Coffee, Lakeside Roasters]", names.toString());
    }

    @Test
    public void aClosedExploreScreenTakesNoCategoryPickedLater() throws Exception {
        ActivityController<ExploreActivity> explore = Robolectric.buildActivity(ExploreActivity.class).setup();
        View grid = explore.get().getWindow().getDecorView();
        // The screen is paused, stopped and destroyed before any pick, and grid keeps a reference
        // to its old view tree.
        explore.pause().stop().destroy(); // Back closed it

        pickOnTheCategorySelector("Libraries");
        // Nothing may be added to the destroyed screen's views after the pick.
        assertNull(shows(grid, "Libraries"));
    }
}
