/*
 * Receives the SDK reply for an event summary search and passes it to the caller's
 * EventSummarySearchListener. The reply is wrapped as EventSummarySearchInformationImpl and sent
 * together with the original request, which the constructor hands to LTKRequestForwarder and which
 * is read back as mRequest.
 */
package com.evridor.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

/**
 * Listen to event summary search response.
 */
class EventSummarySearchListenerImpl extends LTKRequestForwarder implements ReplyListener {
    public EventSummarySearchListenerImpl(EventSummarySearchRequest request, EventSummarySearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 req) {

        // When flagSG is set, the callback is logged with code 2 before dispatch and code 3 after.
        // The casts below match the listener and request types the constructor accepts.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "EventSummarySearchListenerImpl.onEventSearch()", "");
        }
        ((EventSummarySearchListener) mListener).onEventSummarySearch(new EventSummarySearchInformationImpl(searchResult),
                (EventSummarySearchRequest) mRequest);

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "EventSummarySearchListenerImpl.onEventSearch()", "");
        }
    }
}
