/*
 * Wraps the POISearchResult of a theater showtime search and exposes only its first POI, as an
 * EventPOI, through getEventPOI. When NbiConfig.apiLoggingEnabled is set, each logged accessor is
 * bracketed by entry and exit log calls.
 */
package com.evridor.map.search.movie;

import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.AnchoredLocation;

import ltk.sdk.POISearchResult;

class TheaterShowtimeSearchInfo implements TheaterShowtimeSearchInformation {

	private POISearchResult internalResult;
	
	/**
	 * Casts the argument to POISearchResult, so a wrong type fails at construction with
	 * ClassCastException.
	 */
	public TheaterShowtimeSearchInfo (Object eventSearchResult)
	{
		internalResult=(POISearchResult)eventSearchResult;
	}
	@Override
	public com.evridor.common.data.EventPOI getEventPOI() 
	{
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "TheaterShowtimeSearchInformationImpl.getEventPOI()", "");
		}
		
		EventPOI eventPOI=null;
		// Only index 0 is read; a null POI there gives null instead of an EventPOI.
		AnchoredLocation anchoredLocation = internalResult.getPOI(0);
		if (null != anchoredLocation)
		{
			eventPOI = new EventPOI (anchoredLocation);
		}
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "TheaterShowtimeSearchInformationImpl.getEventPOI()", "");
		}
		return eventPOI;
	}

	@Override
	public boolean hasMoreResults() {
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "TheaterShowtimeSearchInformationImpl.hasMoreResults()", "");
		}
		// The value is fixed at false and the wrapped result's hasMoreResults is not consulted, so
		// this type never reports a further page.
		boolean retVal = false;
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "TheaterShowtimeSearchInformationImpl.hasMoreResults()", retVal+"");
		}
		return retVal;
	}

	@Override
	public Object getInternalObject() {
		return internalResult;
	}

}
