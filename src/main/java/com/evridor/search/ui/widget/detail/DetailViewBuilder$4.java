/*
 * Search callback that passes the first returned card to the builder's showtimes adapter as a
 * movie listing. When the result has no cards, it clears the adapter and the showtimes header
 * instead.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchResult;

    class DetailViewBuilder$4 extends DetailSearchCallback
    {
        @Override
        public void onSearchResult(SearchResult result)
        {
            if(result.getCards() != null && result.getCards().length > 0)
            {
                // Only cards[0] is used, together with the request and search information from the
                // same result.
                builder.showtimesAdapter.showMovies(result.getLtkRequest(), result.getSingleSearchInformation(), result.getCards()[0], eventsListener, false);
                return;
            } else
            {
                // A null or empty card array lands here and makes the same reset-and-header call
                // that DetailViewBuilder$7 makes when a chosen date has no showtimes.
                builder.showtimesAdapter.reset();
                builder.updateShowtimesHeader(false, false, null);
                return;
            }
        }

        final DetailViewBuilder builder;
        final DetailViewlEventsListener eventsListener;

        DetailViewBuilder$4(DetailViewBuilder builder, SearchListener listener, DetailViewlEventsListener eventsListener)
        {
            super(builder, listener);
            this.builder = builder;
            this.eventsListener = eventsListener;
        }
    }
