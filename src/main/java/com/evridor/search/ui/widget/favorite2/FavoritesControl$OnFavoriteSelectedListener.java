package com.evridor.search.ui.widget.favorite2;

import com.evridor.search.ui.model.Card;

/**
 * Receives the first card of a selection, split by plain or super favorite.
 */
public abstract interface FavoritesControl$OnFavoriteSelectedListener
{
  public abstract void onFavoriteSelected(Card paramCard);

  public abstract void onSuperFavoriteSelected(Card paramCard);
}
