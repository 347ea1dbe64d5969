/*
 * Search callback that hands the whole card array from a result to the builder's showtimes adapter
 * as a theater list, along with that result's request and search information.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.internal.search.SearchResult;

    class DetailViewBuilder$5 extends DetailSearchCallback
    {
    	@Override
        public void onSearchResult(SearchResult result)
        {
            // The card array goes through as returned, with no separate empty-result branch like
            // the one in DetailViewBuilder$4.
            builder.showtimesAdapter.loadTheaters(result.getLtkRequest(), result.getSingleSearchInformation(), result.getCards(), eventsListener, false);
        }

        final DetailViewBuilder builder;
        final DetailViewlEventsListener eventsListener;

        DetailViewBuilder$5(DetailViewBuilder builder, SearchListener listener, DetailViewlEventsListener eventsListener)
        {
            super(builder, listener);
            this.builder = builder;
            this.eventsListener = eventsListener;
        }
    }
