/*
 * Forwards an ltk SDK search reply to a TheaterShowtimeSearchListener, wrapping the
 * POISearchResult in a TheaterShowtimeSearchInformationImpl and passing the
 * TheaterShowtimeSearchRequest, with logging around the call when NbiConfig.flagSG is set.
 */
package com.evridor.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequest4;
import ltk.sdk.ReplyListener;

class TheaterShowtimeSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {

    public TheaterShowtimeSearchListenerImpl(TheaterShowtimeSearchRequest request, TheaterShowtimeSearchListener listener) {
        super(request, listener);
    }

    /**
     * The request argument from the SDK is unused; the listener receives this.mRequest, and a
     * listener or request of another type makes the cast throw ClassCastException.
     */
    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 request) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2,  "TheaterShowtimeSearchListenerImpl.onEventSearch()", "");
        }
        ((TheaterShowtimeSearchListener) this.mListener).onTheaterShowtimesSearch(new TheaterShowtimeSearchInformationImpl(searchResult), (TheaterShowtimeSearchRequest) this.mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "TheaterShowtimeSearchListenerImpl.onEventSearch()", "");
        }
    }
}
