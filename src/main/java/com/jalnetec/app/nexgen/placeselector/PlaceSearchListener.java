/*
 * Search listener for the place selector that overrides only the error case. Each error goes to
 * the shared navigation controller's handler before the adapter's default handling runs.
 */
package com.jalnetec.app.nexgen.placeselector;

import com.evridor.search.ui.common.SearchException;
import com.evridor.search.ui.common.SearchListenerAdapter;
import com.jalnetec.app.nexgen.search.AppNavigator;

class PlaceSearchListener extends SearchListenerAdapter {

    final PlaceSelectorActivity activity;

    PlaceSearchListener(PlaceSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchError(SearchException exception) {
        AppNavigator.getInstance().getNavigationController().handleSearchError(exception);
        super.onSearchError(exception);
    }
}
