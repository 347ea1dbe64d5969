/*
 * Click handler for the photo gallery entry that forwards the captured card to
 * listener.onPhotoGalleryClick.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.model.Card;

class DetailViewBuilder$19
  implements View.OnClickListener
{
  final DetailViewBuilder builder;
  final DetailViewlEventsListener listener;
  final Card card;

  DetailViewBuilder$19(DetailViewBuilder builder, DetailViewlEventsListener listener, Card card)
  {
    this.builder = builder;
    this.listener = listener;
    this.card = card;
  }

  @Override
  public void onClick(View view)
  {
    // The listener must be non-null; a null one throws NullPointerException on click.
    this.listener.onPhotoGalleryClick(this.card);
  }
}
