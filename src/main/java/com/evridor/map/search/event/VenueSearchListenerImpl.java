/*
 * Forwards a venue search reply from the SDK to the caller's VenueSearchListener as a
 * VenueSearchInformationImpl, together with the VenueSearchRequest it belongs to.
 */
package com.evridor.map.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class VenueSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {
	public VenueSearchListenerImpl(VenueSearchRequest req, VenueSearchListener listener) {
		super(req, listener);
	}

	/**
	 * mListener and mRequest come from the constructor, which accepts only the venue types, so the
	 * casts inside match; logging brackets the callback with codes 2 and 3.
	 */
	@Override
	public void onReply(POISearchResult results, SearchRequest4 sr) {
		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 2, "VenueSearchListenerImpl.onEventSearch()", "");
		}

		((VenueSearchListener) mListener).onVenueSearch(new VenueSearchInformationImpl(results),
		        (VenueSearchRequest) mRequest);

		if (NbiConfig.flagSG) {
			NbiLogger.logNbiApiCall((byte) 3, "VenueSearchListenerImpl.onEventSearch()", "");
		}
	}
}
