package com.evridor.search.ui.widget.detail;

import android.view.View;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

class CardViewBuilder$2
    implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View v)
    {
        // eventsListener must be set before this is clicked. It receives this one card with the
        // movie and the selected date.
        cardViewBuilder.eventsListener.onMovieClick(content, new Card[] {
            card
        }, cardViewBuilder.builder.selectedCalendar.getTime());
    }

    final DetailListAdapter cardViewBuilder;
    final EventContent content;
    final Card card;

    CardViewBuilder$2(DetailListAdapter cardViewBuilder, EventContent content, Card card)
    {
        this.cardViewBuilder = cardViewBuilder;
        this.content = content;
        this.card = card;
    }
}
