/*
 * Holds the child views of one search list row. SearchListView.createViewHolder fills it and
 * stores it in the row's tag so the row can be rebound without lookups.
 */
package com.evridor.search.ui.widget.searchlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

class ViewHolder
{
  /**
   * The list view that created this holder.
   */
  final SearchListView searchListView;
  TextView nameView;
  TextView distanceView;
  ImageView picView;
  ImageView bookmarkView;
  TextView address1View;
  TextView address2View;
  ImageView categoryView;
  TextView reviewsCountView;
  View priceContainer;
  TextView priceView;
  TextView cheapestView;
  View reviewsContainer;
  RatingBar ratingBar;
  View xadContainer;

  ViewHolder(SearchListView searchListView)
  {
    this.searchListView = searchListView;
  }
}
