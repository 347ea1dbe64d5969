/*
 * Receives a POI search reply from the SDK and hands it to the caller's
 * EventSummarySearchListener, wrapped as EventSummarySearchInformationImpl and paired with the
 * request that started it.
 */
package com.evridor.map.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class EventSummarySearchListenerImpl extends LTKRequestForwarder implements
		ReplyListener {
	public EventSummarySearchListenerImpl(EventSummarySearchRequest req,
			EventSummarySearchListener listener) {
		super(req, listener);
	}

	/**
	 * mListener and mRequest are cast back to the types the constructor took, and logging brackets
	 * the callback with codes 2 and 3.
	 */
	@Override
	public void onReply(POISearchResult results, SearchRequest4 sr) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 2,
					"EventSummarySearchListenerImpl.onEventSearch()", "");
		}

		((EventSummarySearchListener) mListener)
				.onEventSummarySearch(new EventSummarySearchInformationImpl(
						results), (EventSummarySearchRequest) mRequest);

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 3,
					"EventSummarySearchListenerImpl.onEventSearch()", "");
		}
	}
}
