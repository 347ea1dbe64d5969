/*
 * Runs a theater search for the movie result list. run raises the pending flag on the list's
 * wizard dialogs and then starts a Theaters search, an SdkSearch subclass that calls the SDK from
 * start(ltk, region). Each theater in the answer becomes a Place carrying its events, and the
 * whole table goes to found. theaters() builds the same search for any callback object, so other
 * callers can reuse it without a thread.
 */
package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.movie.TheaterSearchInformation;
import com.evridor.search.movie.TheaterSearchListener;
import com.evridor.search.movie.TheaterSearchRequest;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.data.AnchoredLocation;
import com.jalnetec.nb.data.EventPOI;
import com.jalnetec.nb.data.Place;
import com.jalnetec.nb.data.SimpleEventContainer;

import java.util.Hashtable;

/**
 * The theaters around the movie list's search centre, off the UI thread, through the SDK's theater
 * search: each theater keeps its movies and showtimes, and they open in the theater list.
 */
class MovieFindTask extends Thread {
    private final MovieResultList list;
    private final SearchCriteria criteria;

    MovieFindTask(MovieResultList list, String name, SearchCriteria criteria) {
        super(name);
        this.list = list;
        this.criteria = criteria;
    }

    @Override
    public void run() {
        // The flag is raised before start(), so it is already set by the time the search can
        // answer.
        list.wizardDialogs.setRequestPending(true);
        theaters(criteria, list.wizardDialogs).start();
    }

    /** The theater search around the criteria's centre, answering this callback. */
    static SdkSearch theaters(SearchCriteria criteria, Object callback) {
        return new Theaters(criteria, callback);
    }

    private static class Theaters extends SdkSearch implements TheaterSearchListener {
        Theaters(SearchCriteria criteria, Object callback) {
            super(criteria, callback, 8040);
        }

        @Override
        protected void start(LTKContext ltk, SearchRegion region) {
            // This object is passed as listener, so the SDK's answer comes back through
            // onTheaterSearch; BusinessSearch.PAGE is the same value the movie search passes.
            new TheaterSearchRequest(ltk, region, null, BusinessSearch.PAGE, 0, this).startRequest();
        }

        @Override
        public void onTheaterSearch(TheaterSearchInformation information, TheaterSearchRequest request) {
            // Keys are Integer 0 to count-1 in result order, so a page of 3 theaters fills keys 0,
            // 1 and 2; each value pairs the copied Place with the SDK's distance.
            Hashtable results = new Hashtable();
            for (int i = 0; i < information.getResultCount(); i++) {
                AnchoredLocation found = (AnchoredLocation) information.getPOI(i).getInternalObject();
                SimpleEventContainer theater = found.getLocation();
                Place place = new Place();
                // copyFrom takes the theater's data, and the loop below then adds each of the
                // theater's events to the copy one by one.
                place.copyFrom(theater);
                for (int j = 0; j < theater.getEventsCount(); j++) {
                    place.addEvent(theater.getEvent(j));
                }
                results.put(Integer.valueOf(i), new EventPOI(place, found.getDistance()));
            }
            // Hands the table, typed as 2, to SdkSearch.found with the SDK's more-results flag and
            // no extra strings, unlike the movie search, which passes the play-time pair.
            found((byte) 2, results, information.hasMoreResults(), null);
        }
    }
}
