package com.jalnetec.nb.search.singlesearch;

import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBListener;
import ltk.sdk.SearchResultSet;

/**
 * A weather search callback that receives the result of a weather search.
 * 
 */
public interface WeatherSearchListener extends NBListener {
	
	
	/**
	 * The weather search completed successfully and the result is returned in resultObj.
	 * 
	 * @param resultObj 
	 *            The search result
	 *@param laneInformation
	 *            The lane information     
	 */
	public void onSearchResult(SearchResultSet resultObj,LaneInformation2 laneInformation);

}
