/*
 * Receives a search reply from the ltk SDK and hands it to a MovieSearchListener as a
 * MovieSearchInformationImpl together with the MovieSearchRequest, logging around the hand-off
 * when NbiConfig.flagSG is set.
 */
package com.evridor.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequest4;
import ltk.sdk.ReplyListener;

class MovieSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {

    public MovieSearchListenerImpl(MovieSearchRequest request, MovieSearchListener listener) {
        super(request, listener);
    }

    /**
     * The SDK's request argument is ignored and the listener gets this.mRequest instead; either
     * cast throws ClassCastException if the field holds another type.
     */
    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 request) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2,  "MovieSearchListenerImpl.onEventSearch()", "");
        }
        ((MovieSearchListener) this.mListener).onMovieSearch(new MovieSearchInformationImpl(searchResult), (MovieSearchRequest) this.mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "MovieSearchListenerImpl.onEventSearch()", "");
        }
    }
}
