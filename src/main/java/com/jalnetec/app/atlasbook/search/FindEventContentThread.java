/*
 * Fetches the events behind one tapped summary on its own thread. run finds the summary's index in
 * the cached summary results, builds a SearchAnswer that opens the event list labelled with the
 * summary's type name and local date, and starts an SDK event search. That search continues the
 * summary request and result information the events search thread saved in the cache, so the cache
 * entry must hold both. Each venue found becomes a place carrying all its events, paired with its
 * distance.
 */
package com.jalnetec.app.atlasbook.search;

import android.content.Intent;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.event.EventSearchInformation;
import com.evridor.search.event.EventSearchListener;
import com.evridor.search.event.EventSearchRequest;
import com.evridor.search.event.EventSummarySearchInformation;
import com.evridor.search.event.EventSummarySearchRequest;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.app.atlasbook.core.result.ResultEntry;
import com.jalnetec.app.util.CommonUtils;
import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.Event;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.SimpleEventContainer;

import java.util.Hashtable;

/**
 * The events of the tapped summary, off the UI thread, through the SDK's event search from that
 * summary: each venue with its event and distance, shown in the event list under the summary's
 * type and date.
 */
class FindEventContentThread extends Thread {
    private final EventSummaryResultList list;

    FindEventContentThread(EventSummaryResultList list, String name) {
        super(name);
        this.list = list;
    }

    @Override
    public void run() {
        CacheEntry summaries = list.getCache();
        int index = -1;
        Hashtable all = summaries.getResults();
        // Compares by identity over every key: if the summary sits at two keys the last one wins,
        // and if it is absent the index stays -1 and is passed on as it is.
        for (int i = 0; i < all.size(); i++) {
            if (all.get(Integer.valueOf(i)) == list.summary) {
                index = i;
            }
        }
        SearchAnswer answer = new SearchAnswer(list, EventPOIResultList.class) {
            @Override
            protected void addExtras(Intent events) {
                events.putExtra("category_name", list.label);
                // The summary time is shifted to local time by its UTC offset before it is
                // formatted as a date.
                events.putExtra("event_time_label",
                        CommonUtils.formatDate(CommonUtils.toLocalTime(list.summary.getTime(), list.summary.getUtcOffset())));
            }
        };
        answer.setRequestPending(true);
        new Events(summaries, index, answer).start();
    }

    private static class Events extends SdkSearch implements EventSearchListener {
        private final CacheEntry summaries;
        private final int index;

        Events(CacheEntry summaries, int index, SearchAnswer answer) {
            // An empty criteria is passed; this search takes its inputs from the cached summary
            // request and its result information.
            super(new SearchCriteria(), answer, 8042);
            this.summaries = summaries;
            this.index = index;
        }

        @Override
        protected void start(LTKContext ltk, SearchRegion region) {
            new EventSearchRequest(ltk, (EventSummarySearchInformation) summaries.getValue(EventSearchThread.PAGE_GIVEN),
                    (EventSummarySearchRequest) summaries.getValue(EventSearchThread.REQUEST), index,
                    BusinessSearch.PAGE, this).startRequest();
        }

        @Override
        public void onEventSearch(EventSearchInformation information, EventSearchRequest request) {
            Hashtable results = new Hashtable();
            for (int i = 0; i < information.getPOICount(); i++) {
                AnchoredLocation found = (AnchoredLocation) information.getPOI(i).getInternalObject();
                SimpleEventContainer venue = found.getLocation();
                Place place = new Place();
                place.copyFrom(venue);
                for (int j = 0; j < venue.getEventsCount(); j++) {
                    place.addEvent(venue.getEvent(j));
                }
                // A venue with events is named after its first event; one without them falls back
                // to its own name.
                String name = venue.getEventsCount() > 0 ? venue.getEvent(0).getName() : venue.getName();
                // Results are keyed by POI index, each pairing that name with the place and the
                // distance the SDK found.
                results.put(Integer.valueOf(i), new ResultEntry(new Event(name, null), place, found.getDistance()));
            }
            found((byte) 4, results, information.hasMoreResults(), null);
        }
    }
}
