/*
 * Callback for suggest searches: a keyword result, a SuggestResult of matches, or an error that
 * also carries the keyword of the failed request.
 */
package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBListener;

public interface SuggestSearchListener extends NBListener {
    public void onKeywordResult(LaneInformation2 laneInformation, String resultKeyword);
    public void onSuggestResult(SuggestResult resultObj,LaneInformation2 laneInformation);
    public void onError(NBException nbe, LaneInformation2 laneInformation, String requestKeyword);
}
