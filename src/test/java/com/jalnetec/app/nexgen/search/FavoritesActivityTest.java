/*
 * Tests favorites through the shared FavoriteList store and the screens around it. The first test
 * empties the store, adds a place through the controller's toggleFavorite, and saves it as home
 * from EditFavoriteActivity. The second walks from AddFavoriteActivity's reverse-geocoded position
 * through EditFavoriteActivity to the list in FavoritesActivity, then removes the row and undoes
 * the removal. The store outlives a test, so the tests either clear it or find their own entry by
 * its address instead of by position.
 */
package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupWindow;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.jalnetec.app.nexgen.fav.EditFavoriteActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.control.SearchController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Favorites: "my location" in AddFavoriteActivity is reverse-geocoded by the server
 * stand-in, saved through fav.EditFavoriteActivity, listed by FavoritesActivity, deleted and
 * brought back with undo; a place's favorite is edited from its menu and renamed in place.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest extends ScreenTest {

    /** The position of the favorite made here (at Main St) in the list, or -1. */
    private static int listed(DragableListView list) {
        // Linear scan over the adapter that returns the first card whose address contains the
        // searched text, skipping cards with no address. Callers use >= 0 to mean listed and < 0
        // to mean gone.
        for (int i = 0; i < list.getListAdapter().getCount(); i++) {
            String address = ((Card) list.getListAdapter().getItem(i)).getAddress();
            if (address != null && address.contains("Main St")) {
                return i;
            }
        }
        return -1;
    }

    /** Harbor Bakery as a place's detail has it: no store row. */
    private static Card bakery() {
        // A new Card on every call, so the editFavorite call must find the favorite saved from an
        // earlier, separate Card object.
        MapLocation at = new MapLocation();
        at.setLatLon(47.1001, -122.2030);
        return new Card(new Place("Harbor Bakery", at));
    }

    /** The favorites store, emptied: it outlives a test. */
    private static FavoriteList noFavorites() throws Exception {
        FavoriteList favorites = PlaceUtil.getFavoriteList(AppContext.getInstance().getLtkContext());
        // Waits on size, not on clear returning, because the store's size may change only after
        // clear is called.
        favorites.clear();
        await("no favorites", () -> favorites.size() == 0);
        return favorites;
    }

    /** A place's menu (Edit favorite) edits its stored favorite: made Home, it stays the one favorite. */
    @Test
    public void aPlacesMenuEditsItsStoredFavorite() throws Exception {
        SearchController controller = AppNavigator.getInstance().getNavigationController();
        FavoriteList favorites = noFavorites();
        // The store is empty here, so the toggle adds the place; the wait confirms exactly one
        // entry.
        controller.toggleFavorite(bakery());
        await("the place saved", () -> favorites.size() == 1);

        controller.editFavorite(bakery());
        // Built with no intent, so what it edits comes from the editFavorite call just before it.
        Activity edit = Robolectric.buildActivity(EditFavoriteActivity.class).setup().get();
        edit.findViewById(R.id.ltk_suk_radio_home).performClick();
        edit.findViewById(R.id.ltk_suk_btn_save).performClick();
        // There is no event to wait for, so the test waits a fixed second. A size still at 1 then
        // shows the edit changed the stored favorite instead of adding one.
        long settled = System.currentTimeMillis() + 1000;
        await("the store's answers", () -> System.currentTimeMillis() > settled);
        assertEquals(1, favorites.size());
        assertEquals("My home", favorites.toArray()[0].getName());
    }

    @Test
    public void myLocationBecomesAFavoriteThatIsListedDeletedAndUndone() throws Exception {
        AddFavoriteActivity add = Robolectric.buildActivity(AddFavoriteActivity.class).setup().get();
        gps(47.1001, -122.2001);
        await("reverse-geocoded my location", () -> add.addFavoriteView.getControl().getMyLocation().getAddress() != null
                && add.addFavoriteView.getControl().getMyLocation().getAddress().contains("Main St"));

        add.findViewById(R.id.ltk_suk_my_location).performClick();
        // The captured intent is passed to buildActivity, so the edit screen receives what
        // AddFavoriteActivity put in it.
        Intent edit = shadowOf(add).getNextStartedActivity();
        assertEquals(EditFavoriteActivity.class.getName(), edit.getComponent().getClassName());
        Activity editScreen = Robolectric.buildActivity(EditFavoriteActivity.class, edit).setup().get();
        editScreen.findViewById(R.id.ltk_suk_btn_save).performClick();
        assertTrue(editScreen.isFinishing());

        Robolectric.buildActivity(FavoritesActivity.class).setup();
        // favoritesView is static on FavoritesActivity, so it is read from the class after setup.
        DragableListView list = list(FavoritesActivity.favoritesView);
        await("the new favorite in the list", () -> listed(list) >= 0);
        int position = listed(list);
        Card saved = (Card) list.getListAdapter().getItem(position);
        // The count before removal lets the wait check that exactly one row went away.
        int count = list.getListAdapter().getCount();

        list.removeItem(saved, row(list, position));
        await("the favorite removed", () -> listed(list) < 0 && list.getListAdapter().getCount() == count - 1);
        // The undo bar is taken as the most recently shown popup window.
        PopupWindow undo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(undo);
        undo.getContentView().findViewById(R.id.ltk_suk_undo).performClick();
        await("the favorite back after undo", () -> listed(list) >= 0);
    }
}
