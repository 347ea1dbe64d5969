/*
 * Turns the callbacks of a low-level suggest search into calls on the application's
 * SuggestionSearchListener. Errors and keyword results go to the handlers inherited from
 * LTKRequestForwarder. A suggest result is wrapped in SuggestionSearchInformationImpl and handed
 * to the listener together with the originating request. The casts on mListener and mRequest rely
 * on the constructor's argument types.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.search.singlesearch.SuggestResult;
import com.jalnetec.nb.search.singlesearch.SuggestSearchListener;

import ltk.sdk.SuggestionSearchInformationImpl;

class SuggestionSearchListenerImpl extends LTKRequestForwarder implements SuggestSearchListener {

    public SuggestionSearchListenerImpl(SuggestionSearchRequest request, SuggestionSearchListener listener) {
        super(request, listener);
    }

    @Override
    public void onError(NBException exception, LaneInformation2 laneInfo, String requestIndex) {
        onRequestError(exception, laneInfo);
    }

    @Override
    public void onKeywordResult(LaneInformation2 laneInfo, String requestIndex) {
        onRequestTimedOut(laneInfo);
    }

    @Override
    public void onSuggestResult(SuggestResult result, LaneInformation2 laneInfo) {
        // Entry (code 2) and exit (code 3) around the listener call are logged only when
        // NbiConfig.flagSG is set.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "SuggestionSearchListenerImpl.onSuggestionSearch()", "");
        }

        ((SuggestionSearchListener) mListener).onSuggestionSearch(new SuggestionSearchInformationImpl(
                result), (SuggestionSearchRequest) mRequest);

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "SuggestionSearchListenerImpl.onSuggestionSearch()", "");
        }

    }

}
