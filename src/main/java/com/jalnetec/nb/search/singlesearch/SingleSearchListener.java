package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;
import ltk.sdk.SearchResultSet;

/**
 * A SingleSearch callback that receives the result of the search.
 * 
 */
public interface SingleSearchListener extends NBListener {

    /**
     * The search request completed successfully and the search results are returned in resultObj.
     * 
     * @param resultObj
     *            The search result
     *@param laneInformation
     *            The lane information
     */
    public void onSearchResult(SearchResultSet resultObj,LaneInformation2 laneInformation);
}
