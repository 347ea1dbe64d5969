/*
 * Click handler for the reviews entry. It notifies the events listener if one is set. Then, when
 * the card has a TripAdvisor vendor with at least one content item, it logs a web link click with
 * that vendor's page URL through the builder.
 */
package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.search.ui.model.Card;

class DetailViewBuilder$18
  implements View.OnClickListener
{
  final DetailViewBuilder builder;
  final DetailViewlEventsListener listener;
  final Card card;

  DetailViewBuilder$18(DetailViewBuilder builder, DetailViewlEventsListener listener, Card card)
  {
    this.builder = builder;
    this.listener = listener;
    this.card = card;
  }

  @Override
  public void onClick(View view)
  {
    if (this.listener != null)
      this.listener.onReviewsClick(this.card);
    String webPageUrl;
    // Each part is checked in turn, so a null card, a null vendor or an empty content list skips
    // the logging. The listener call above still happens in those cases.
    if ((this.card != null) && (this.card.getVendorTripAdvisor() != null) && (this.card.getVendorTripAdvisor().getContents().size() > 0))
    {
      webPageUrl = this.card.getVendorTripAdvisor().getWebPageUrl();
      this.builder.logWebLinkClick(this.card, webPageUrl);
    }
  }
}
