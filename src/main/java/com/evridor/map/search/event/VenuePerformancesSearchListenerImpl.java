/*
 * Turns a venue performances reply into the public callback. onReply wraps the POISearchResult in
 * a VenuePerformancesSearchInformationImpl and passes it, with the originating request, to the
 * caller's VenuePerformancesSearchListener, with trace calls before and after when API tracing is
 * on.
 */
package com.evridor.map.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class VenuePerformancesSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {
    public VenuePerformancesSearchListenerImpl(VenuePerformancesSearchRequest venuePerformancesSearchRequest,
            VenuePerformancesSearchListener listener) {
        // onReply casts the inherited mListener and mRequest back to the listener and request
        // types accepted here.
        super(venuePerformancesSearchRequest, listener);
    }

    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 request) {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 2,
                    "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
        }

        ((VenuePerformancesSearchListener) mListener).onVenuePerformancesSearch(
                new VenuePerformancesSearchInformationImpl(searchResult),
                (VenuePerformancesSearchRequest) mRequest);

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 3,
                    "VenuePerformancesSearchListenerImpl.onEventSearch()", "");
        }
    }
}
