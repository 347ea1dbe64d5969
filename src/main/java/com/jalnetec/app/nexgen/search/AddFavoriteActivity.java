/*
 * Hosts the add-favorite search screen. When location and phone permissions are present, onCreate
 * sets up the AddFavoriteView, connects its recents and place-selection listeners, and gives it a
 * placeholder "my location" place while a one-shot location request runs. onResume copies any
 * pending card from the navigation controller into the query box, then clears it so it is used
 * once. A child result carrying "isfinish" true closes this screen as well. addFavoriteView stays
 * null when the permission check fails, which is why onBackPressed and onResume test it first.
 */
package com.jalnetec.app.nexgen.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.AddFavoriteView;
import com.jalnetec.app.nexgen.BaseActivity;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;
import com.jalnetec.app.nexgen.fav.EditFavoriteActivity;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.vznavigator.Tablet.R;

public class AddFavoriteActivity extends BaseActivity
        implements View.OnClickListener {
    AddFavoriteView addFavoriteView;
    /**
     * Set on each onResume from the navigation controller's pending card. It may be null when no
     * card was pending.
     */
    Card card;

    /**
     * Compares the trimmed name against both home strings, ignoring case, so surrounding spaces or
     * a different letter case still match. A null name is replaced by "" first, so no exception is
     * thrown.
     */
    private boolean isHomePlace(FavoritePlace favoritePlace) {
        String name = favoritePlace.getName() == null ? "" : favoritePlace.getName().trim();
        return getString(R.string.ltk_suk_my_home).equalsIgnoreCase(name) || getString(R.string.ltk_suk_home).equalsIgnoreCase(name);
    }

    final void openEditFavorite() {
        // The request code is 0, but onActivityResult never checks it. Any child result that
        // carries "isfinish" true closes this screen.
        startActivityForResult(new Intent(this, EditFavoriteActivity.class), 0);
    }

    private void requestCurrentLocation() {
        // The real position arrives later through LocationUpdateListener. Until then the
        // placeholder place built below is what the view shows.
        AppContext.getInstance().getLocationProvider().requestOneShotLocation(new LocationUpdateListener(this), 0);
        MapLocation mapLocation = new MapLocation();
        mapLocation.setType(5);
        Place place = new Place();
        place.setLocation(mapLocation);
        // Uses getControl() on addFavoriteView, so this must run after onCreate has found and
        // initialized the view.
        this.addFavoriteView.getControl().setMyLocation(place);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The intent is null when a child finishes without result data, so it is tested before
        // reading the extra.
        if (intent != null && intent.getBooleanExtra("isfinish", false)) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first clears a non-empty query. Only a back press on an empty query, or on a
        // screen whose view was never set up, leaves the screen.
        if (this.addFavoriteView == null || this.addFavoriteView.getSuggestionBoxView().getQuery().toString().isEmpty()) {
            super.onBackPressed();
        } else {
            this.addFavoriteView.getSuggestionBoxView().setQuery("", true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new PermissionChecker(this).hasLocationPhonePermissions()) {
            setContentView(R.layout.add_favorite);
            TextView textView = (TextView) findViewById(R.id.btn_back);
            // Edit mode is a one-shot flag: it picks the edit label and is reset straight away, so
            // the next opening shows the add label unless the flag is set again.
            if (AppNavigator.getInstance().getNavigationController().isEditFavoriteMode()) {
                textView.setText(R.string.IDS_EDIT_FAVORITE);
                AppNavigator.getInstance().getNavigationController().setEditFavoriteMode(false);
            } else {
                textView.setText(R.string.IDS_ADD_FAVORITE);
            }
            this.addFavoriteView = (AddFavoriteView) findViewById(R.id.add_favorite);
            LocationProvider locationProvider = AppContext.getInstance().getLocationProvider();
            this.addFavoriteView.initialize(AppContext.getInstance().getLtkContext(), locationProvider);
            this.addFavoriteView.getRecentsView().getControl().setSearchListener(new BaseSearchListener(this));
            this.addFavoriteView.getControl().setOnPlaceSelectedListener(new AddFavoritePlaceListener(this));
            // Called after initialize and the listener setup, because it reaches the view's
            // control.
            requestCurrentLocation();
            findViewById(R.id.btn_back).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.card = AppNavigator.getInstance().getNavigationController().getPendingCard();
        // The pending card is cleared only when it was applied to the query. If the view is
        // missing, the card stays pending.
        if (this.card != null && this.addFavoriteView != null) {
            this.addFavoriteView.getSuggestionBoxView().setQuery(this.card.getAddress(), false);
            AppNavigator.getInstance().getNavigationController().setPendingCard(null);
        }
    }
}
