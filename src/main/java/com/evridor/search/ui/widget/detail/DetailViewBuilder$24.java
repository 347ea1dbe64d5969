/*
 * One click handler shared by the call, web and share buttons, which picks the action by the
 * clicked view's id. Call and web send the value of their DetailItem to the events listener only
 * when that item is not null. Share always passes the clicked view and the card.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.R;
import android.view.View;

import com.evridor.search.ui.model.Card;

class DetailViewBuilder$24
  implements View.OnClickListener
{
  final DetailViewBuilder builder;
  final DetailItem phoneSource;
  final DetailViewlEventsListener listener;
  final Card card;
  final DetailItem webSource;

  DetailViewBuilder$24(DetailViewBuilder builder, DetailItem phoneSource, DetailViewlEventsListener listener, Card card, DetailItem webSource)
  {
    this.builder = builder;
    this.phoneSource = phoneSource;
    this.listener = listener;
    this.card = card;
    this.webSource = webSource;
  }

  @Override
  public void onClick(View view)
  {
    // Any other id does nothing. The listener is not null-checked, so it must be set before any of
    // these buttons is tapped.
    int id = view.getId();
    if ((id == R.id.ltk_suk_call) && (this.phoneSource != null))
      this.listener.onPhoneCallClick(this.phoneSource.value, this.card);
    else if ((id == R.id.ltk_suk_web) && (this.webSource != null))
      this.listener.onWebPageUrlClick(this.webSource.value, this.card);
    else if (id == R.id.ltk_suk_share)
      this.listener.onShareClick(view, this.card);
  }
}
