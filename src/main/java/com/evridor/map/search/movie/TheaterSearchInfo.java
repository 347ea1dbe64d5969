/*
 * Wraps the POISearchResult of a theater search and exposes it through TheaterSearchInformation as
 * a list of POIs. Each POI is converted to an EventPOI on request. When
 * NbiConfig.apiLoggingEnabled is set, each logged accessor is bracketed by entry and exit log
 * calls.
 */
package com.evridor.map.search.movie;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class TheaterSearchInfo implements TheaterSearchInformation {

	private POISearchResult internalResult;
	
	/**
	 * The cast to POISearchResult throws ClassCastException here for any other argument type.
	 */
	public TheaterSearchInfo (Object eventSearchResult)
	{
		internalResult=(POISearchResult)eventSearchResult;
	}
	@Override
	public Object getInternalObject() {
		return internalResult;
	}

	@Override
	public EventPOI getPOI(int i) {
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "TheaterSearchInformationImpl.getPOI()", i+"");
		}
		// Whatever the result returns for index i is wrapped directly, with no null test first,
		// and a new EventPOI is made on each call.
		EventPOI eventPOI = new EventPOI (internalResult.getPOI(i));
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchInformationImpl.getPOI()", "");
		}
		return eventPOI;
	}

	@Override
	public int getResultCount() 
	{
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "TheaterSearchInformationImpl.getResultCount()", "");
		}
		// The result count is the number of POIs, the range of indexes that getPOI reads.
		int resultCount = internalResult.getPOICount();
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchInformationImpl.getResultCount()", resultCount+"");
		}
		return resultCount;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "TheaterSearchInformationImpl.hasMoreResults()", "");
		}
		
		boolean moreResults = internalResult.hasMoreResults(); 
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "TheaterSearchInformationImpl.hasMoreResults()", moreResults+"");
		}
		
		return moreResults;
	}
	

}
