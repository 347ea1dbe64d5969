/*
 * Wraps the POISearchResult of a movie search and exposes its events and POIs through
 * MovieSearchInformation. Each event or POI is converted into an EventContent or EventPOI only
 * when asked for. Every accessor reads the wrapped result at call time. When
 * NbiConfig.apiLoggingEnabled is set, each logged accessor writes an entry record with its
 * argument and an exit record with its result around that read.
 */
package com.evridor.map.search.movie;

import com.evridor.common.LTKObject;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.EventPOI;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;

class MovieSearchInfo implements LTKObject, MovieSearchInformation {

	private POISearchResult internalResult;
	
	/**
	 * Takes Object and casts it to POISearchResult, so any other type fails here with a
	 * ClassCastException rather than on a later accessor call.
	 */
	public MovieSearchInfo (Object eventSearchResult)
	{
		internalResult=(POISearchResult)eventSearchResult;
	}
	@Override
	public EventContent getEventContent(int i) {
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieSearchInformationImpl.getEventContent()", i+"");
		}
		
		// A new EventContent is built on every call, so asking twice for the same index yields two
		// distinct objects.
		EventContent mov = new EventContent(internalResult.getEvent(i));
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieSearchInformationImpl.getEventContent()", "");
		}
		
		return mov;
	}

	@Override
	public int getPOICount() {
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieSearchInformationImpl.getPOICount()", "");
		}
		
		// Counts the POIs of the result; getResultCount counts events instead, so the two
		// accessors index different lists.
		int count=internalResult.getPOICount();
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieSearchInformationImpl.getPOICount()", count+"");
		}
		
		return count;
	}

	@Override
	public int getResultCount() {
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieSearchInformationImpl.getResultCount()", "");
		}

		// The result count here is the number of events, the range used by getEventContent.
		int count=internalResult.getEventCount();
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieSearchInformationImpl.getResultCount()", count+"");
		}
		
		return count;
	}

	@Override
	public Object getInternalObject() {
		return internalResult;
	}

	@Override
	public boolean hasMoreResults() {
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieSearchInformationImpl.hasMoreResults()", "");
		}

		boolean more=internalResult.hasMoreResults();
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieSearchInformationImpl.hasMoreResults()", more+"");
		}

		return more;
	}

	@Override
	public EventPOI getPOI(int i) {
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 0, "MovieSearchInformationImpl.getPOI()", i+"");
		}

		EventPOI mvPOI=null;
		// Yields null instead of an EventPOI when the result holds no POI at index i.
		if (null != internalResult.getPOI(i))
			mvPOI = new EventPOI (internalResult.getPOI(i));
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 1, "MovieSearchInformationImpl.getPOI()", "");
		}

		return mvPOI;
	}

	

}
