/*
 * Forwards a venue search reply to the caller's VenueSearchListener as a
 * VenueSearchInformationImpl, together with the VenueSearchRequest given at construction.
 */
package com.evridor.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

/**
 * Listen to venue search response.
 */
class VenueSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {
    public VenueSearchListenerImpl(VenueSearchRequest request, VenueSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 req) {

        // When flagSG is set, the dispatch is logged with code 2 before and code 3 after. The
        // casts below rely on the constructor's typed arguments.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "VenueSearchListenerImpl.onEventSearch()", "");
        }
        ((VenueSearchListener) mListener).onVenueSearch(new VenueSearchInformationImpl(searchResult), (VenueSearchRequest) mRequest);

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "VenueSearchListenerImpl.onEventSearch()", "");
        }
    }
}
