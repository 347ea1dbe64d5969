/*
 * When super favorites are added, each non-null place is added as a favorite through the
 * navigation controller with false as the second argument; null entries are skipped.
 */
package com.jalnetec.app.nexgen.search;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.widget.favorite2.FavoritesControl.OnSuperFavoriteAddedListener;

class SuperFavoriteAddedListener implements OnSuperFavoriteAddedListener {
    final FavoritesActivity activity;

    SuperFavoriteAddedListener(FavoritesActivity favoritesActivity) {
        this.activity = favoritesActivity;
    }

    @Override
    public void onSuperFavoriteAdded(FavoritePlace[] favorites) {
        for (FavoritePlace place : favorites) {
            if (place != null) {
                AppNavigator.getInstance().getNavigationController().addFavorite(place, false);
            }
        }
    }
}
