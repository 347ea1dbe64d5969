/*
 * Receives the reply to a movie showtime search and forwards it, wrapped in a
 * MovieShowtimeSearchInfo, to the caller's MovieShowtimeSearchListener. The
 * MovieShowtimeSearchRequest stored at construction is passed along with it.
 */
package com.evridor.map.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class MovieShowtimeSearchListenerImpl extends LTKRequestForwarder implements
		ReplyListener {

	public MovieShowtimeSearchListenerImpl(MovieShowtimeSearchRequest request, MovieShowtimeSearchListener listener) {
		// LTKRequestForwarder keeps the request and listener as mRequest and mListener, and
		// onReply casts them back to the showtime types.
		super(request, listener);
		
	}

	/**
	 * onMovieShowtimesSearch runs synchronously between the two log records, so the exit record
	 * follows its return.
	 */
	@Override
	public void onReply(POISearchResult poiSearchResult,
			SearchRequest4 searchRequest) 
	{
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 2, "MovieShowtimeSearchListenerImpl.onEventSearch()", "");
		}
		
		((MovieShowtimeSearchListener)mListener).onMovieShowtimesSearch(new MovieShowtimeSearchInfo(poiSearchResult),
				(MovieShowtimeSearchRequest)mRequest) ;
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 3, "MovieShowtimeSearchListenerImpl.onEventSearch()", "");
		}
	}

}
