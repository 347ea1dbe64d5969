/*
 * Bundles a content item with its cards and events listener, plus two flags. loaded always starts
 * false, while expanded ends up as the constructor argument, since the later assignment overwrites
 * the earlier false.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.ui.model.Card;

class ProxMatchInfo
{

    ProxMatchInfo(ProxMatchContent content, Card cards[], DetailViewlEventsListener eventsListener, boolean expanded)
    {
        loaded = false;
        this.expanded = false;
        this.content = content;
        this.cards = cards;
        this.eventsListener = eventsListener;
        this.expanded = expanded;
    }

    boolean loaded;
    boolean expanded;
    ProxMatchContent content;
    Card cards[];
    DetailViewlEventsListener eventsListener;
}
