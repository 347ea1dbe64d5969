/*
 * Callback that receives the favorite whose map marker was clicked.
 */
package com.jalnetec.app.nexgen.map2;

import com.evridor.common.data.FavoritePlace;

public abstract interface FavoriteClickListener {
  public abstract void onFavoriteClicked(FavoritePlace place);
}
