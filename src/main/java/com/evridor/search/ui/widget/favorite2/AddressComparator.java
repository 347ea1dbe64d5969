/*
 * Orders favorite places by the first line of their display address, ignoring case, by wrapping
 * each place in a Card and taking the first entry of its address text info.
 */
package com.evridor.search.ui.widget.favorite2;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;

import java.util.Comparator;

class AddressComparator
  implements Comparator
{
  final FavoritesView favoritesView;

  AddressComparator(FavoritesView favoritesView)
  {
    this.favoritesView = favoritesView;
  }

  private String addressText(FavoritePlace favoritePlace)
  {
    Card card = new Card(favoritePlace);
    String text = ViewUtils.getAddressTextInfo(card)[0];
    // Lowercasing both sides makes "main st" and "Main St" compare equal, so compare returns 0 for
    // them.
    return text.toLowerCase();
  }

  public int compare(Object obj1, Object obj2)
  {
    // Both elements must be FavoritePlace objects or these casts throw ClassCastException.
    FavoritePlace fav1 = (FavoritePlace)obj1;
    FavoritePlace fav2 = (FavoritePlace)obj2;
    return compareAddress(fav1, fav2);
  }

  public int compareAddress(FavoritePlace favoritePlace1, FavoritePlace favoritePlace2)
  {
    String addressStr1 = addressText(favoritePlace1);
    String addressStr2 = addressText(favoritePlace2);
    return addressStr1.compareTo(addressStr2);
  }
}
