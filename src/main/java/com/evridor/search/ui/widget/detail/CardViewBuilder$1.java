package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

class CardViewBuilder$1
  implements android.view.View.OnClickListener
{

  @Override
  public void onClick(View v)
  {
    // Passes the builder's single movieContent and the currently selected date. Without a
    // listener, the click does nothing.
    if(cardViewBuilder.eventsListener != null)
      cardViewBuilder.eventsListener.onTheaterClick(card, new EventContent[] {
        cardViewBuilder.builder.movieContent
      }, cardViewBuilder.builder.selectedCalendar.getTime());
  }

  final DetailListAdapter cardViewBuilder;
  final Card card;

  CardViewBuilder$1(DetailListAdapter cardViewBuilder, Card card)
  {
    this.cardViewBuilder = cardViewBuilder;
    this.card = card;
  }
}
