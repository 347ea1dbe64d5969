/*
 * Screen where the user picks a place. It registers itself with the PlaceSelectorController
 * singleton and builds a PlaceSelectorView from the controller's title, hint and callback.
 * Listener objects are wired up for place selection, recents, search errors and the back arrow.
 * The my-location row starts as a placeholder, and InitialLocationListener and
 * ReverseGeocodeCallback replace it once an address is resolved. On destroy the activity
 * unregisters, so the controller may launch a fresh selector.
 */
package com.jalnetec.app.nexgen.placeselector;

import android.content.Context;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.widget.place.PlaceSelectorView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

public class PlaceSelectorActivity extends BaseActivity {

    private static final String TAG = PlaceSelectorActivity.class.getSimpleName();

    /**
     * Package-private so ReverseGeocodeCallback can set the resolved my-location place on it.
     */
    PlaceSelectorView selectorView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearActivity acts only when this instance is the registered one, so an older instance
        // being destroyed cannot detach a newer selector.
        PlaceSelectorController.getInstance().clearActivity((Context) this);
    }

    @Override
    public void onSkipStartup() {
        if (getActionBar() != null) {
            getActionBar().hide();
        }

        // From here on startPlaceSelector returns false until this activity is finishing or
        // cleared.
        PlaceSelectorController.getInstance().setActivity(this);

        setContentView(R.layout.route_options_change_location);

        selectorView = (PlaceSelectorView) findView(R.id.place_selector);

        selectorView.initialize(
                AppContext.getInstance().getLtkContext(),
                AppContext.getInstance().getLocationProvider());

        // Title and hint are applied only when the controller holds them; otherwise the view keeps
        // its own.
        if (PlaceSelectorController.getInstance().getTitle() != null) {
            selectorView.setTitle(PlaceSelectorController.getInstance().getTitle());
        }
        selectorView.setOnLeftArrowClickListener(new LeftArrowClickListener(this));

        if (PlaceSelectorController.getInstance().getHint() != null) {
            selectorView.getSuggestionBoxWidget().getQueryTextView().setHint(
                PlaceSelectorController.getInstance().getHint()
            );
        }
        // getDimension returns pixels, which is why the unit is COMPLEX_UNIT_PX.
        selectorView.getSuggestionBoxWidget().getQueryTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ssb_text_height));

        setupMyLocation();

        // The controller's listener must already be set through setListener, or this call throws
        // NullPointerException.
        selectorView.setDropedPin(PlaceSelectorController.getInstance().getListener().getDroppedPin());

        selectorView.getControl().setOnPlaceSelectedListener(new PlaceSelectedListener(this));

        selectorView.getRecentsWidget().getControl().setOnRecentSelectedListener(
                new RecentSelectedListener(this)
        );

        selectorView.setSearchListener(new PlaceSearchListener(this));
    }

    private void setupMyLocation() {
        // Requests one fix; the placeholder set below shows until the listener's reverse geocode
        // replaces it.
        AppContext.getInstance().getLocationProvider().requestOneShotLocation(new InitialLocationListener(this), 0);
        MapLocation location = new MapLocation();
        // Same type value that ReverseGeocodeCallback sets on the resolved location.
        location.setType(5);
        Place place = new Place();
        place.setLocation(location);
        selectorView.setMyLocation(place);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            // The action-bar home item behaves like the Back key.
            case android.R.id.home:
                onBackPressed();
                ret = true;
                break;
            default:
                ret = super.onMenuItemSelected(featureId, item);
                break;
        }
        return ret;
    }
}
