/*
 * Observer that refreshes the detail header when a favorite place changes. onNotify casts the
 * object to FavoritePlace and calls updatePlace, which ignores places that match the card neither
 * by row id nor by PlaceUtil.equals. For a match, it stores the place on the card and updates the
 * title, bookmark banner, address and distance. It also restarts the builder's background load and
 * tells the showtimes adapter that its data changed. The state argument is passed along but never
 * read.
 */
package com.evridor.search.ui.widget.detail;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.StringUtils;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$21
  implements DataSetObserver
{
  final DetailViewBuilder builder;
  final Card card;
  final TextView headerTitle;
  final ImageView bookmarkIcon;
  final ViewGroup headerContainer;
  final TextView headerAddress1;
  final TextView headerAddress2;
  final TextView headerDistance;

  DetailViewBuilder$21(DetailViewBuilder builder, Card card, TextView headerTitle, ImageView bookmarkIcon, ViewGroup headerContainer, TextView headerAddress1, TextView headerAddress2, TextView headerDistance)
  {
    this.builder = builder;
    this.card = card;
    this.headerTitle = headerTitle;
    this.bookmarkIcon = bookmarkIcon;
    this.headerContainer = headerContainer;
    this.headerAddress1 = headerAddress1;
    this.headerAddress2 = headerAddress2;
    this.headerDistance = headerDistance;
  }

  @Override
  public void onNotify(Object object, DataSetObserver.State state)
  {
    // The cast throws ClassCastException if the notified object is not a FavoritePlace; a null
    // passes the cast and is rejected in updatePlace.
    updatePlace((FavoritePlace)object, state);
  }

  public void updatePlace(FavoritePlace place, DataSetObserver.State state)
  {
    if ((this.card == null) || (this.card.getPlace() == null) || (place == null))
      return;
    // A match on either the row id or PlaceUtil.equals is enough to continue.
    if ((this.card.getPlace().getRowId() != place.getRowId()) && (!PlaceUtil.equals(this.card.getPlace(), place)))
      return;
    // An empty name keeps the current title instead of blanking it.
    if (!StringUtils.isEmpty(place.getName()))
      this.headerTitle.setText(place.getName());
    // The card takes the new place before the banner, address and distance steps below, which are
    // all given this card.
    this.card.setPlace(place);
    if (this.card.isBookmarked())
      this.bookmarkIcon.setImageDrawable(this.builder.favoriteOnBanner);
    else
      this.bookmarkIcon.setImageDrawable(this.builder.favoriteOffBanner);
    this.headerContainer.invalidate();
    this.bookmarkIcon.invalidate();
    this.builder.startBackgroundLoad();
    ViewUtils.setAddressTextView(this.headerTitle, this.headerAddress1, this.headerAddress2, this.card, true, false);
    this.builder.setDistanceText(this.card, this.headerDistance);
    this.builder.showtimesAdapter.notifyDataSetChanged();
  }
}
