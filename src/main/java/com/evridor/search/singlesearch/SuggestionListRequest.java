/*
 * Builds an interest-suggestion search in its constructor and runs it later. The arguments are
 * checked and turned into SingleSearchRequest2 parameters with no keyword and the
 * list-interest-suggest style. Those parameters and an SDK search are stored in a
 * SearchRequestHandle, which startRequest, cancelRequest and isRequestInProgress all go through.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SingleSearchFactory;

/**
 * The lists of interests (categories) the server suggests, near the first region when regions
 * are given.
 */
public class SuggestionListRequest implements LTKObject, LTKRequest {
    private final SearchRequestHandle internalRequest;

    public SuggestionListRequest(LTKContext context, SearchRegion[] regions, SuggestionListListener listener,
            SingleSearchConfiguration configuration) {
        // Context, listener and configuration are checked before anything is built, so a bad
        // argument throws without creating a search; regions get no check here and are passed as
        // given to the parameter factory.
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull("Listener", listener);
        SingleSearchValidator.validateConfiguration(configuration);
        SingleSearchRequest2 parameters = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                regions, SingleSearchRequest2.RESULT_STYLE_LIST_INTEREST_SUGGEST, null, configuration);
        // The callback gets this request, so the listener's replies name the object the caller
        // holds.
        SuggestionListListenerImpl callback = new SuggestionListListenerImpl(this, listener);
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
        // Each start sends the parameters fixed in the constructor; nothing here rebuilds them
        // between calls.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SuggestionListRequest.startRequest()", "");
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
}
