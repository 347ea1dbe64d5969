/*
 * Opens details for a picked favorite, plain or super, and closes the favorites screen. Before
 * closing, it sets static state recording that the user went to details, and saves the current
 * query text. Both callbacks run the same steps.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.favorite2.FavoritesControl.OnFavoriteSelectedListener;

class FavoriteSelectListener implements OnFavoriteSelectedListener {
    final FavoritesActivity activity;

    FavoriteSelectListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onFavoriteSelected(Card card) {
        AppNavigator.getInstance().getNavigationController().showFavoriteDetails(new Card[]{card}, 0);
        FavoritesActivity.returnedFromDetails = true;
        // If the query view is absent, setSavedQuery is not called and any previously saved query
        // stays as it was.
        if (this.activity.queryTextView != null) {
            FavoritesActivity.setSavedQuery(this.activity.queryTextView.getText().toString());
        }
        this.activity.finish();
    }

    @Override
    public void onSuperFavoriteSelected(Card card) {
        AppNavigator.getInstance().getNavigationController().showFavoriteDetails(new Card[]{card}, 0);
        FavoritesActivity.returnedFromDetails = true;
        if (this.activity.queryTextView != null) {
            FavoritesActivity.setSavedQuery(this.activity.queryTextView.getText().toString());
        }
        this.activity.finish();
    }
}
