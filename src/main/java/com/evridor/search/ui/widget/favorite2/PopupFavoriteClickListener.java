/*
 * Runs when a favorite is picked in the replace popup: the card's place becomes a favorite named
 * from the radio choice, is written through favoriteList.update, and then the view's save listener
 * is told.
 */
package com.evridor.search.ui.widget.favorite2;

import android.view.View;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.internal.utils.PlaceUtil;

class PopupFavoriteClickListener
  implements View.OnClickListener
{
  final SaveButtonClickListener owner;

  PopupFavoriteClickListener(SaveButtonClickListener saveListener)
  {
    this.owner = saveListener;
  }

  public void onClick(View v)
  {
    FavoritePlace favoritePlace = PlaceUtil.getFavoritePlace(this.owner.editView.control.getCard().getPlace());
    favoritePlace.setName(this.owner.resolveFavoriteName(favoritePlace));
    this.owner.editView.favoriteList.update(favoritePlace);
    if (this.owner.editView.saveClickListener != null)
      this.owner.editView.saveClickListener.onClick(v);
  }
}
