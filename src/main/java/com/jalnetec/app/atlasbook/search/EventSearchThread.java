/*
 * Runs the events search on its own thread: run marks a request pending on the screen's dialog
 * helper, then a SdkSearch subclass starts the SDK's event summary request. When the SDK answers,
 * each summary is turned into the app's own type and handed to found, and the cache entry found
 * returns is tagged with the search day, the SDK request and its result information. The event
 * content thread later reads those two SDK objects back to fetch the events of one summary.
 */
package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.event.EventSummarySearchInformation;
import com.evridor.search.event.EventSummarySearchListener;
import com.evridor.search.event.EventSummarySearchRequest;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.data.Category;
import com.jalnetec.nb.data.EventSummary;

import java.util.Date;
import java.util.Hashtable;

/**
 * The events search of the events screen, off the UI thread: the SDK's event summary search (the
 * text, the types and rating the wizard chose, from its start day on) around the chosen place. The
 * summaries found (how many events of a type start when) open in the event summary list.
 */
class EventSearchThread extends Thread {
    private final FindEventsView screen;
    private final SearchCriteria criteria;

    EventSearchThread(FindEventsView screen, String name, SearchCriteria criteria) {
        super(name);
        this.screen = screen;
        this.criteria = criteria;
    }

    /**
     * Cache keys for the SDK request and its result information, read back when one summary's
     * events are fetched.
     */
    static final String REQUEST = "SDK_SUMMARY_REQUEST";
    static final String PAGE_GIVEN = "SDK_SUMMARY_PAGE";

    @Override
    public void run() {
        // Set before the SDK search starts, so the flag is already up when an answer arrives.
        screen.dialogHelper.setRequestPending(true);
        new Summaries(criteria).start();
    }

    private class Summaries extends SdkSearch implements EventSummarySearchListener {
        Summaries(SearchCriteria criteria) {
            super(criteria, screen.dialogHelper, 8042);
        }

        @Override
        protected void start(LTKContext ltk, SearchRegion region) {
            String type = screen.eventList.getSelectedTypeCode();
            // An empty or missing type code sends no type filter; otherwise only that one type is
            // searched.
            String[] types = type == null || type.length() == 0 ? null : new String[] { type };
            Date start = screen.eventList.getCalendar().getTime();
            // The text is trimmed; a null text stays null.
            String text = criteria.getSearchText() == null ? null : criteria.getSearchText().trim();
            new EventSummarySearchRequest(ltk, region, text, types, start, null, null, BusinessSearch.PAGE, 0, this)
                    .startRequest();
        }

        @Override
        public void onEventSummarySearch(EventSummarySearchInformation information, EventSummarySearchRequest request) {
            Hashtable results = new Hashtable();
            for (int i = 0; i < information.getResultCount(); i++) {
                com.evridor.common.data.EventSummary found = information.getEventSummary(i);
                Category category = new Category(found.getCategory().getCode(), found.getCategory().getName());
                // Results are keyed by their SDK index as an Integer.
                results.put(Integer.valueOf(i), new EventSummary(category, found.getCount(), found.getTime(), 0));
            }
            CacheEntry entry = found((byte) 3, results, information.hasMoreResults(), null);
            // The search day is read from the list's calendar when the answer arrives, not when
            // the request went out.
            entry.setValue("EVENT_SEARCH_TIME", Long.valueOf(screen.eventList.getCalendar().getTimeInMillis()));
            entry.setValue(REQUEST, request);
            entry.setValue(PAGE_GIVEN, information);
        }
    }
}
