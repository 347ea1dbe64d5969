package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.search.singlesearch.SingleSearchConfiguration;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.singlesearch.SingleSearchListener;
import com.evridor.search.singlesearch.SingleSearchRequest;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.EventContainer;
import com.jalnetec.nb.data.Location;
import com.jalnetec.nb.data.POI;
import com.jalnetec.nb.data.Place;

import java.util.Hashtable;

/**
 * A place search of the older screens, run through the SDK's single search: the criteria's text and
 * category around its coordinates (or the device's last fix), one page of results. The places found
 * become the older screens' POIs in a new cache entry (type 0, places), whose key answers the
 * callback as a {@link LookupResult}; a failure answers with the error.
 */
class BusinessSearch implements SingleSearchListener {
    static final int PAGE = 10;

    private final SearchCriteria criteria;
    private final Object callback;

    BusinessSearch(SearchCriteria criteria, Object callback) {
        this.criteria = criteria;
        this.callback = callback;
    }

    void start() {
        AppContext app = AppContext.getInstance();
        double latitude = criteria.getLatitude();
        double longitude = criteria.getLongitude();
        if (!criteria.hasPosition()) {
            Location here = app.getLocationService().getLocation();
            if (here == null) {
                fail(new NBException(NBException.INTERNAL_ERROR, "no position"));
                return;
            }
            latitude = here.getLatitude();
            longitude = here.getLongitude();
        }
        LTKContext ltk = app.getEngine().getLtkContext();
        String text = criteria.getSearchText() == null ? "" : criteria.getSearchText().trim();
        String category = criteria.getCategory();
        String[] codes = category == null || category.length() == 0 ? null : new String[] { category };
        SingleSearchConfiguration config = new SingleSearchConfiguration();
        config.setSliceSize(PAGE);
        new SingleSearchRequest(ltk, text, new SearchRegion[] { new SearchRegion(latitude, longitude) }, codes, codes,
                null, null, this, config).startRequest();
    }

    @Override
    public void onSingleSearch(SingleSearchInformation information, SingleSearchRequest request) {
        Hashtable results = new Hashtable();
        for (int i = 0; i < information.getResultCount(); i++) {
            com.evridor.common.data.POI found = information.getPOI(i);
            Place place = new Place();
            place.copyFrom((EventContainer) found.getPlace().getInternalObject());
            results.put(Integer.valueOf(i), new POI(place, found.getDistance()));
        }
        AppContext app = AppContext.getInstance();
        int key = app.getSearchCache().store((byte) 0, results, (short) 0);
        CacheEntry entry = app.getSearchCache().getEntry(key);
        entry.setHasMore(information.hasMoreResults());
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onResult(8043, new LookupResult(results.isEmpty() ? LookupResult.NO_RESULTS : key));
        }
    }

    private void fail(Exception error) {
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onError(8043, error);
        }
    }

    public void onRequestStart(LTKRequest request) {
    }

    public void onRequestProgress(int progress, LTKRequest request) {
    }

    public void onRequestComplete(LTKRequest request) {
    }

    public void onRequestCancelled(LTKRequest request) {
        fail(new NBException(NBException.INTERNAL_ERROR, "cancelled"));
    }

    public void onRequestError(LTKException exception, LTKRequest request) {
        fail(exception);
    }

    public void onRequestTimeOut(LTKRequest request) {
        fail(new NBException(NBException.INTERNAL_ERROR, "timed out"));
    }
}
