/*
 * Adapts the SDK single-search callback to the caller's listener. The superclass holds the request
 * and listener given at construction. Each result set is wrapped in a WeatherSearchResultAdapter
 * and passed on together with that request.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.LaneInformation2;

import ltk.sdk.SearchResultSet;
import ltk.sdk.WeatherSearchResultAdapter;

/** Hands each page of a {@link SingleSearchRequest} to its SingleSearchListener. */
class SingleSearchListenerImpl extends LTKRequestForwarder
        implements com.jalnetec.nb.search.singlesearch.SingleSearchListener {

    SingleSearchListenerImpl(SingleSearchRequest request, SingleSearchListener listener) {
        super(request, listener);
    }

    /**
     * The casts of mListener and mRequest hold because the constructor only accepts a
     * SingleSearchListener and a SingleSearchRequest; when flagSG is set, the call is logged
     * before and after with different byte tags.
     */
    @Override
    public void onSearchResult(SearchResultSet results, LaneInformation2 handler) {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "SingleSearchListenerImpl.onSingleSearch()", "");
        }
        ((SingleSearchListener) mListener).onSingleSearch(new WeatherSearchResultAdapter(results),
                (SingleSearchRequest) mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "SingleSearchListenerImpl.onSingleSearch()", "");
        }
    }
}
