/*
 * Forwards an ltk SDK search reply to a MovieShowtimeSearchListener, wrapping the raw
 * POISearchResult in a MovieShowtimeSearchInformationImpl and pairing it with the
 * MovieShowtimeSearchRequest, with logging around the call when NbiConfig.flagSG is set.
 */
package com.evridor.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequest4;
import ltk.sdk.ReplyListener;

class MovieShowtimeSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {

    public MovieShowtimeSearchListenerImpl(MovieShowtimeSearchRequest request, MovieShowtimeSearchListener listener) {
        super(request, listener);
    }

    /**
     * The request passed in by the SDK is not used; this.mRequest is cast instead, and a
     * mismatched listener or request type throws ClassCastException.
     */
    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 request) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2,  "MovieShowtimeSearchListenerImpl.onEventSearch()", "");
        }
        ((MovieShowtimeSearchListener) this.mListener).onMovieShowtimesSearch(new MovieShowtimeSearchInformationImpl(searchResult), (MovieShowtimeSearchRequest) this.mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "MovieShowtimeSearchListenerImpl.onEventSearch()", "");
        }
    }
}
