/*
 * Passes an event search reply from the SDK on to the application: EventSearchRequest builds one
 * with itself and the caller's listener, and onReply wraps the result and hands it to that
 * listener with the request.
 */
package com.evridor.search.event;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.ReplyListener;
import ltk.sdk.SearchRequest4;

class EventSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {
    /**
     * onReply reads these back through mRequest and mListener and casts them to the event types.
     */
    public EventSearchListenerImpl(EventSearchRequest request, EventSearchListener listener) {
        super(request, listener);
    }

    /*
     * Forwards the search reply to the application's EventSearchListener.
     */
    @Override
    public void onReply(POISearchResult info,
            SearchRequest4 request) {
        // The log entries around the listener call are written only when NbiConfig.flagSG is set;
        // if the listener throws, the closing entry is skipped.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "EventSearchListenerImpl.onEventSearch()", "");
        }
        ((EventSearchListener) mListener)
                .onEventSearch(
                        new EventSearchInformationImpl(info),
                        (EventSearchRequest) mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "EventSearchListenerImpl.onEventSearch()", "");
        }
    }
}
