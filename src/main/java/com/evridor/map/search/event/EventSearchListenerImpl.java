/*
 * Adapts a search reply into the public event-search callback. onReply wraps the POISearchResult
 * in an EventSearchInformationImpl and passes it, with the originating EventSearchRequest, to the
 * caller's EventSearchListener, between two trace calls when API tracing is on.
 */
package com.evridor.map.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class EventSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {
    public EventSearchListenerImpl(EventSearchRequest eventSearchRequest,
            EventSearchListener listener) {
        // onReply later casts the inherited mListener and mRequest back to the two types accepted
        // here.
        super(eventSearchRequest, listener);
    }

    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 request) {
        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 2, "EventSearchListenerImpl.onEventSearch()", "");
        }

        ((EventSearchListener) mListener).onEventSearch(new EventSearchInformationImpl(searchResult),
                (EventSearchRequest) mRequest);

        if (NbiConfig.apiTraceEnabled) {
            NbiLogger.logNbiApiCall((byte) 3, "EventSearchListenerImpl.onEventSearch()", "");
        }
    }
}
