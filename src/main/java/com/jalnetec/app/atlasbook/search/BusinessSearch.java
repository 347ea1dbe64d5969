package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKContext;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;

import java.util.Hashtable;

/**
 * A place search of the older screens, run through the SDK's single search: the criteria's text and
 * category code, one page of results. The places found become the older screens' POIs in a new cache
 * entry (type 0, places), which keeps the SDK's request and page so that {@link #more} can append the
 * next page to it.
 */
class BusinessSearch extends SdkSearch implements SingleSearchListener {
    static final int PAGE = 10;

    private static final String REQUEST = "SDK_REQUEST";
    private static final String PAGE_GIVEN = "SDK_PAGE";

    /** The entry the next page goes to (more), or null for a new search. */
    private final CacheEntry appendTo;

    BusinessSearch(SearchCriteria criteria, Object callback) {
        super(criteria, callback, 8043);
        appendTo = null;
    }

    private BusinessSearch(CacheEntry appendTo, Object callback) {
        super(new SearchCriteria(), callback, 8043);
        this.appendTo = appendTo;
    }

    /**
     * Asks the server for the page after the last one in this entry; the callback hears the entry's
     * key once the page is in it. False when the entry has no further page.
     */
    static boolean more(CacheEntry entry, Object callback) {
        SingleSearchRequest request = (SingleSearchRequest) entry.getValue(REQUEST);
        SingleSearchInformation page = (SingleSearchInformation) entry.getValue(PAGE_GIVEN);
        if (request == null || page == null || !page.hasMoreResults()) {
            return false;
        }
        new SingleSearchRequest(AppContext.getInstance().getEngine().getLtkContext(), request, page, (byte) 2,
                new BusinessSearch(entry, callback)).startRequest();
        return true;
    }

    @Override
    protected void start(LTKContext ltk, SearchRegion region) {
        String text = criteria.getSearchText() == null ? "" : criteria.getSearchText().trim();
        String category = criteria.getCategory();
        String[] codes = category == null || category.length() == 0 ? null : new String[] { category };
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(PAGE);
        new SingleSearchRequest(ltk, text, new SearchRegion[] { region }, codes, codes, null, null, this, config)
                .startRequest();
    }

    @Override
    public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
        Hashtable results = appendTo == null ? new Hashtable() : appendTo.getResults();
        int first = results.size();
        for (int i = 0; i < information.getResultCount(); i++) {
            com.evridor.common.data.POI found = information.getPOI(i);
            Place place = new Place();
            place.copyFrom((EventContainer) found.getPlace().getInternalObject());
            results.put(Integer.valueOf(first + i), new POI(place, found.getDistance()));
        }
        if (appendTo != null) {
            appendTo.setHasMore(information.hasMoreResults());
            appendTo.setValue(REQUEST, request);
            appendTo.setValue(PAGE_GIVEN, information);
            answer(new LookupResult(appendTo.getKey()));
            return;
        }
        CacheEntry entry = found((byte) 0, results, information.hasMoreResults(), null);
        entry.setValue(REQUEST, request);
        entry.setValue(PAGE_GIVEN, information);
    }
}
