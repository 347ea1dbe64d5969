package com.jalnetec.app.nexgen.search.listener;

import com.evridor.common.data.Place;
import com.jalnetec.app.nexgen.core.model.search.SearchResults;
import com.jalnetec.nb.data.SearchQuery;

/**
 * Receives search outcomes and changes to the place list; an implementer must handle every
 * callback, including cancel, timeout and error.
 */
public interface SearchResultListener {
    /**
     * event for search canceled
     */
    void onCancelled();
    
    /**
     * event for search timeout
     * 
     * @param requestTime
     *            request time
     */
    void onTimeout(long requestTime);
    
    /**
     * Called when place item is selected from result list
     */
    void onPlaceSelected(Place place);
    
    /**
     * Called when search process is done
     */
    void onResultsReady(SearchQuery query, SearchCallback2 searchCallback);
    
    /**
     * Called when a search error happens
     */
    void onError(SearchResults searchResults);
    
    /**
     * called when add place
     */
    void onPlaceAdded(Place place);
    
    /**
     * called when remove place from list
     */
    void onPlaceRemoved(Place place);
    
}
