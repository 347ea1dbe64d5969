/*
 * Passes an ltk SDK search reply to a TheaterSearchListener as a TheaterSearchInformationImpl plus
 * the TheaterSearchRequest, logging before and after the callback when NbiConfig.flagSG is set.
 */
package com.evridor.search.movie;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;

import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequest4;
import ltk.sdk.ReplyListener;

class TheaterSearchListenerImpl extends LTKRequestForwarder implements ReplyListener {

    public TheaterSearchListenerImpl(TheaterSearchRequest request, TheaterSearchListener listener) {
        super(request, listener);
    }

    /**
     * The SDK's request argument is ignored in favor of this.mRequest; both casts throw
     * ClassCastException on a type mismatch.
     */
    @Override
    public void onReply(POISearchResult searchResult, SearchRequest4 request) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2,  "TheaterSearchListenerImpl.onEventSearch()", "");
        }
        ((TheaterSearchListener) this.mListener).onTheaterSearch(new TheaterSearchInformationImpl(searchResult), (TheaterSearchRequest) this.mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "TheaterSearchListenerImpl.onEventSearch()", "");
        }
    }
}
