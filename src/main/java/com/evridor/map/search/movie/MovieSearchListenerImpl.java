/*
 * Receives the reply to a movie search as a ReplyListener and passes it on to the caller's
 * MovieSearchListener. The reply is wrapped in a MovieSearchInfo and sent together with the
 * MovieSearchRequest given at construction.
 */
package com.evridor.map.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class MovieSearchListenerImpl extends LTKRequestForwarder implements
		ReplyListener {

	public MovieSearchListenerImpl(MovieSearchRequest request, MovieSearchListener listener) {
		// The request and listener are held by LTKRequestForwarder as mRequest and mListener,
		// which onReply casts back to the movie types.
		super(request, listener);
		
	}

	/**
	 * The listener callback runs inside this method between the two log records, so the exit
	 * record is written only after onMovieSearch returns.
	 */
	@Override
	public void onReply(POISearchResult poiSearchResult,
			SearchRequest4 searchRequest) 
	{
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 2, "MovieSearchListenerImpl.onEventSearch()", "");
		}
		
		((MovieSearchListener)mListener).onMovieSearch(new MovieSearchInfo(poiSearchResult),
				(MovieSearchRequest)mRequest) ;
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 3, "MovieSearchListenerImpl.onEventSearch()", "");
		}
	}

}
