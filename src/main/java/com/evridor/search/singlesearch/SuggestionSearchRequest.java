/*
 * Builds a suggestion search for typed text in its constructor. The arguments are checked, the
 * suggestion type picks both the result style and the filter's source screen, and the parameters
 * and an SDK search go into a SearchRequestHandle. startRequest executes that search with the
 * stored parameters, and cancel and progress queries go to the handle. updateInvocationContext
 * changes the context held by the handle through SearchHelper.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchHelper;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SingleSearchFactory;

/**
 * Suggestions for the text typed so far, near the first region: places and searches
 * (SUGGESTION_TYPE_SEARCH) or interests to add (SUGGESTION_TYPE_INTEREST).
 */
public class SuggestionSearchRequest implements LTKObject, LTKRequest {
    /**
     * The only two accepted values of suggestionType; the constructor throws for every other int.
     */
    public static final int SUGGESTION_TYPE_SEARCH = 1;
    public static final int SUGGESTION_TYPE_INTEREST = 2;

    private final SearchRequestHandle internalRequest;

    public SuggestionSearchRequest(LTKContext context, int suggestionType, String keyword, SearchRegion[] regions,
            SuggestionSearchListener listener, SingleSearchConfiguration configuration) {
        // The region, listener, configuration and keyword checks run before the type is looked at,
        // so those errors are reported ahead of a bad suggestionType.
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, configuration);
        SingleSearchValidator.validateNonEmptyString("keyword", keyword);
        int style;
        // Example: type 1 gives RESULT_STYLE_SUGGEST and SOURCE_MAIN_SCREEN, type 2 gives
        // RESULT_STYLE_ADD_INTEREST_SUGGEST and SOURCE_INTEREST_SCREEN, and type 0 throws
        // IllegalArgumentException before any parameters are built.
        if (suggestionType == SUGGESTION_TYPE_SEARCH) {
            style = SingleSearchRequest2.RESULT_STYLE_SUGGEST;
        } else if (suggestionType == SUGGESTION_TYPE_INTEREST) {
            style = SingleSearchRequest2.RESULT_STYLE_ADD_INTEREST_SUGGEST;
        } else {
            throw new IllegalArgumentException("suggestionType is incorrect.");
        }
        // The factory builds the filter, and the next statement then sets its source screen; by
        // then suggestionType can only be 1 or 2, so anything other than SEARCH there means
        // INTEREST.
        SingleSearchRequest2 parameters = SingleSearchParameterFactory.createSingleSearchParameters(context, keyword,
                regions, style, null, configuration);
        ((SingleSearchFilter) parameters.getSearchFilter()).setSource(suggestionType == SUGGESTION_TYPE_SEARCH
                ? SingleSearchRequest2.SOURCE_MAIN_SCREEN : SingleSearchRequest2.SOURCE_INTEREST_SCREEN);
        SuggestionSearchListenerImpl callback = new SuggestionSearchListenerImpl(this, listener);
        SingleSearch search = SingleSearchFactory.createSingleSearch(callback,
                ((NBIContextImpl) context.getInternalObject()).getNBContext());
        internalRequest = new SearchRequestHandle(search, parameters);
    }

    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SuggestionSearchRequest.startRequest()", "");
        }
        ((SingleSearch) internalRequest.getHandler()).execute((SingleSearchRequest2) internalRequest.getParameters());
    }

    @Override
    public void cancelRequest() {
        internalRequest.cancel();
    }

    @Override
    public boolean isRequestInProgress() {
        return internalRequest.isInProgress();
    }

    public void updateInvocationContext(InvocationContext invocationContext) {
        SearchHelper.updateInvocationContext(invocationContext, internalRequest);
    }
}
