/*
 * Click handler for the bookmark icon. A bookmarked card gets the off banner and its place removed
 * from the builder's favorite list. Otherwise the on banner is set, the place is added and the
 * toggle is logged. The events listener, if set, is told afterwards.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;
import android.widget.ImageView;

import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;

class DetailViewBuilder$25
  implements View.OnClickListener
{
  final DetailViewBuilder builder;
  final Card card;
  final ImageView bookmarkIcon;
  final DetailViewlEventsListener listener;

  DetailViewBuilder$25(DetailViewBuilder builder, Card card, ImageView bookmarkIcon, DetailViewlEventsListener listener)
  {
    this.builder = builder;
    this.card = card;
    this.bookmarkIcon = bookmarkIcon;
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    // The branch is chosen from the state before the click, so the drawable set is the one for the
    // new state.
    if (this.card.isBookmarked())
    {
      this.bookmarkIcon.setImageDrawable(this.builder.favoriteOffBanner);
      this.builder.favoriteList.remove(PlaceUtil.getFavoritePlace(this.card.getPlace()));
    }
    else
    {
      this.bookmarkIcon.setImageDrawable(this.builder.favoriteOnBanner);
      this.builder.favoriteList.add(PlaceUtil.getFavoritePlace(this.card.getPlace()));
      // Only adding a favorite is logged; removing one is not.
      this.builder.logFavoriteToggle(this.card);
    }
    if (this.listener != null)
      this.listener.onFavoriteIconClick(this.bookmarkIcon, this.card);
  }
}
