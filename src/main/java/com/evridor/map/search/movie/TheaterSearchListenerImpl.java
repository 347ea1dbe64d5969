/*
 * Receives the reply to a theater search and forwards it, wrapped in a TheaterSearchInfo, to the
 * caller's TheaterSearchListener. The TheaterSearchRequest stored at construction is passed along
 * with it.
 */
package com.evridor.map.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class TheaterSearchListenerImpl extends LTKRequestForwarder implements
		ReplyListener {

	public TheaterSearchListenerImpl(TheaterSearchRequest request, TheaterSearchListener listener) {
		// LTKRequestForwarder holds these as mRequest and mListener, which onReply casts back to
		// the theater types.
		super(request, listener);
		
	}

	/**
	 * onTheaterSearch is called synchronously, so the second log record is written only after it
	 * returns.
	 */
	@Override
	public void onReply(POISearchResult poiSearchResult,
			SearchRequest4 searchRequest) 
	{
		
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 2, "TheaterSearchListenerImpl.onEventSearch()", "");
		}
		
		((TheaterSearchListener)mListener).onTheaterSearch(new TheaterSearchInfo(poiSearchResult),
				(TheaterSearchRequest)mRequest) ;
		if (NbiConfig.apiLoggingEnabled)
		{
			NbiLogger.logNbiApiCall((byte) 3, "TheaterSearchListenerImpl.onEventSearch()", "");
		}
	}

}
