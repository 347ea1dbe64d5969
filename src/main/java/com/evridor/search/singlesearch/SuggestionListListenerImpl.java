/*
 * Passes a finished suggestion-list search from the SDK on to the caller's SuggestionListListener.
 * The request and listener given at construction go to the forwarder superclass, and each result
 * arrives wrapped in a SuggestionListInformationImpl together with that request.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.internal.LTKRequestForwarder;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.search.singlesearch.SuggestionListSearchListener;
import com.jalnetec.nb.search.singlesearch.SuggestionListSet;

import ltk.sdk.SuggestionListInformationImpl;

/** Hands the lists of a {@link SuggestionListRequest} to its SuggestionListListener. */
class SuggestionListListenerImpl extends LTKRequestForwarder implements SuggestionListSearchListener {

    SuggestionListListenerImpl(SuggestionListRequest request, SuggestionListListener listener) {
        super(request, listener);
    }

    @Override
    public void onSuggestionListResult(SuggestionListSet lists, LaneInformation2 handler) {
        // The log calls before and after the hand-off run only when NbiConfig.flagSG is set, so
        // the pair brackets the listener's own work.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 2, "SuggestionListListenerImpl.onSuggestionList()", "");
        }
        ((SuggestionListListener) mListener).onSuggestionList(new SuggestionListInformationImpl(lists),
                (SuggestionListRequest) mRequest);
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 3, "SuggestionListListenerImpl.onSuggestionList()", "");
        }
    }
}
