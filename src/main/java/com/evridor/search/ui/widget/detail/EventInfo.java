/*
 * Bundles a card with its event contents and the events listener for that card, plus a loaded flag
 * that starts false.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.data.EventContent;
import com.evridor.search.ui.model.Card;

class EventInfo
{

    EventInfo(Card card, EventContent contents[], DetailViewlEventsListener eventsListener)
    {
        loaded = false;
        this.card = card;
        this.contents = contents;
        this.eventsListener = eventsListener;
    }

    Card card;
    EventContent contents[];
    boolean loaded;
    DetailViewlEventsListener eventsListener;
}
