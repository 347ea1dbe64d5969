package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;

/**
 * Callback for searches created with SingleSearch.create(SuggestionListSearchListener, NBContext).
 * Results arrive grouped as a SuggestionListSet.
 */
public interface SuggestionListSearchListener extends NBListener {
    /**
     * The search request completed successfully and the search results are returned in the SuggestionListSet object.
     * 
     * @param resultObj
     *            The search results
     *@param laneInformation
     *            The lane information
     */
    public void onSuggestionListResult(SuggestionListSet resultObj,LaneInformation2 laneInformation);
}
