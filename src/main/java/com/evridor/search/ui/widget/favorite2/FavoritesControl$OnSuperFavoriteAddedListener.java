package com.evridor.search.ui.widget.favorite2;

import com.evridor.common.data.FavoritePlace;

/**
 * Called only with places newly entering the super favorites.
 */
public abstract interface FavoritesControl$OnSuperFavoriteAddedListener
{
  public abstract void onSuperFavoriteAdded(FavoritePlace[] paramArrayOfFavoritePlace);
}
