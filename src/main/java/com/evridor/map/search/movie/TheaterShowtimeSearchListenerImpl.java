/*
 * Receives the reply to a theater showtime search and forwards it, wrapped in a
 * TheaterShowtimeSearchInfo, to the caller's TheaterShowtimeSearchListener. The
 * TheaterShowtimeSearchRequest stored at construction is passed along with it.
 */
package com.evridor.map.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class TheaterShowtimeSearchListenerImpl extends LTKRequestForwarder implements
		ReplyListener {

	public TheaterShowtimeSearchListenerImpl(TheaterShowtimeSearchRequest request, TheaterShowtimeSearchListener listener) {
		// LTKRequestForwarder keeps the request and listener as mRequest and mListener, and
		// onReply casts them back to the theater showtime types.
		super(request, listener);
		
	}

	/**
	 * onTheaterShowtimesSearch runs synchronously between the two log records, so the exit record
	 * follows its return.
	 */
	@Override
	public void onReply(POISearchResult poiSearchResult,
			SearchRequest4 searchRequest) 
	{
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 2, "TheaterShowtimeSearchListenerImpl.onEventSearch()", "");
		}
		
		((TheaterShowtimeSearchListener)mListener).onTheaterShowtimesSearch(new TheaterShowtimeSearchInfo(poiSearchResult),
				(TheaterShowtimeSearchRequest)mRequest) ;
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 3, "TheaterShowtimeSearchListenerImpl.onEventSearch()", "");
		}
	}

}
