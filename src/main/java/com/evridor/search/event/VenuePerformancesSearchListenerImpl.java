/*
 * Forwards a venue performances search reply to the caller's VenuePerformancesSearchListener. The
 * reply is wrapped as VenuePerformancesSearchInformationImpl and paired with the original request
 * that the constructor handed to LTKRequestForwarder.
 */
package com.evridor.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

/**
 * Listen to venue performances search response
 */
class VenuePerformancesSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {

    public VenuePerformancesSearchListenerImpl(VenuePerformancesSearchRequest request, VenuePerformancesSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 req) {
        // When flagSG is set, the dispatch is logged with code 2 before and code 3 after. The
        // casts below match the types given to the constructor.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
        }
        ((VenuePerformancesSearchListener) mListener).onVenuePerformancesSearch(new VenuePerformancesSearchInformationImpl(searchResult),
                (VenuePerformancesSearchRequest) mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
        }
    }
}
