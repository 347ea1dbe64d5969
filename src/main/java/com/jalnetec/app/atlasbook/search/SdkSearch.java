package com.jalnetec.app.atlasbook.search;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKException;
import com.evridor.common.LTKListener;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.app.atlasbook.core.AppContext;
import com.jalnetec.app.atlasbook.core.CacheEntry;
import com.jalnetec.app.atlasbook.core.lookup.LookupResult;
import com.jalnetec.app.atlasbook.core.query.SearchCriteria;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.data.Location;

import java.util.Hashtable;

/**
 * What the older screens' searches through the SDK share: the search region (the criteria's
 * coordinates, or the device's last fix), the SDK context, storing what was found as a new cache
 * entry, and answering the screen's callback with its key or with the error.
 */
abstract class SdkSearch implements LTKListener {
    protected final SearchCriteria criteria;
    private final Object callback;
    private final int requestId;
    private SearchRegion region;

    SdkSearch(SearchCriteria criteria, Object callback, int requestId) {
        this.criteria = criteria;
        this.callback = callback;
        this.requestId = requestId;
    }

    /** Runs the search; false when there is no place to search around (the callback heard why). */
    final boolean start() {
        region = region();
        if (region == null) {
            fail(new NBException(NBException.INTERNAL_ERROR, "no position"));
            return false;
        }
        start(AppContext.getInstance().getEngine().getLtkContext(), region);
        return true;
    }

    protected abstract void start(LTKContext ltk, SearchRegion region);

    private SearchRegion region() {
        if (criteria.hasPosition()) {
            return new SearchRegion(criteria.getLatitude(), criteria.getLongitude());
        }
        Location here = AppContext.getInstance().getLocationService().getLocation();
        return here == null ? null : new SearchRegion(here.getLatitude(), here.getLongitude());
    }

    /** Keeps the results as a cache entry of this type and answers with its key (none: -999). */
    protected final CacheEntry found(byte type, Hashtable results, boolean hasMore, String[] attributes) {
        AppContext app = AppContext.getInstance();
        int key = app.getSearchCache().store(type, results, (short) 0);
        app.getSearchCache().getEntry(key).setHasMore(hasMore);
        Location center = new Location();
        center.setLatLon(region.getCenter().getLatitude(), region.getCenter().getLongitude());
        app.getSearchCache().getEntry(key).setLocation(center);
        for (int i = 0; attributes != null && i + 1 < attributes.length; i += 2) {
            app.getSearchCache().getEntry(key).setValue(attributes[i], attributes[i + 1]);
        }
        answer(new LookupResult(results.isEmpty() ? LookupResult.NO_RESULTS : key));
        return app.getSearchCache().getEntry(key);
    }

    protected final void answer(LookupResult result) {
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onResult(requestId, result);
        }
    }

    protected final void fail(Exception error) {
        if (callback instanceof ActivityCallback) {
            ((ActivityCallback) callback).onError(requestId, error);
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
