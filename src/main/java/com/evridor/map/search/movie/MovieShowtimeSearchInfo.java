/*
 * Wraps the POISearchResult of a movie showtime search. The first event of the result is treated
 * as the movie, and its POIs are the results that getResultCount counts and getPOI indexes. Each
 * accessor reads the wrapped result at call time. When NbiConfig.apiLoggingEnabled is set, each
 * logged accessor is bracketed by entry and exit log calls.
 */
package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class MovieShowtimeSearchInfo implements LTKObject,
		MovieShowtimeSearchInformation {

	private POISearchResult internalResult;
	
	/**
	 * Casts the argument to POISearchResult, so any other type throws ClassCastException at
	 * construction.
	 */
	public MovieShowtimeSearchInfo (Object eventSearchResult)
	{
		internalResult=(POISearchResult)eventSearchResult;
	}
	@Override
	public EventContent getEventContent()
	{
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getEventContent()", "");
		}

		EventContent eventContent=null;
		// A result with no events gives null. Otherwise only event 0 is converted, and any later
		// events are not reachable through this type.
		if (internalResult.getEventCount()!=0)
			eventContent = new EventContent (internalResult.getEvent(0));
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getEventContent()", "");
		}
		return eventContent;
	}
	@Override
	public Object getInternalObject() {
		
		return internalResult;
	}

	@Override
	public EventPOI getPOI(int i) {
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getPOI()", i+"");
		}
		// The POI at index i is passed straight to the EventPOI constructor, with no null test
		// before it.
		EventPOI eventPOI = new EventPOI (internalResult.getPOI(i));
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getPOI()", "");
		}
		return eventPOI;
	}

	@Override
	public int getResultCount() 
	{
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.getResultCount()", "");
		}
		// Counts POIs rather than events, so the count matches the indexes accepted by getPOI.
		int resultCount = internalResult.getPOICount();
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.getResultCount()", resultCount+"");
		}
		return resultCount;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieShowtimeSearchInformationImpl.hasMoreResults()", "");
		}
		
		boolean moreResults = internalResult.hasMoreResults(); 
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieShowtimeSearchInformationImpl.hasMoreResults()", moreResults+"");
		}
		
		return moreResults;
	}
	

}
