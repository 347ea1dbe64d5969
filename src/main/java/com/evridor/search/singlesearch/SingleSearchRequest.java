/*
 * Wraps an SDK SingleSearch and its SingleSearchRequest2 parameters in one SearchRequestHandle.
 * Every constructor validates its arguments, builds or reuses parameters, and ends in create.
 * create ties a SingleSearchListenerImpl to this object and stores the handle, and the request
 * methods then work only on that handle. Paging takes an earlier request and the page it returned,
 * and carries that request's parameters forward instead of building new ones.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.data.StaticPOI;
import com.evridor.common.data.SuggestMatch;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.GpsPoint;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchCallbackAdapter;
import ltk.sdk.SearchHelper;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchResultSet;
import ltk.sdk.SingleSearchFactory;

/**
 * A search for places: by keyword, by categories and brands, for a place, a static map POI or a
 * picked suggestion, or the next page of an earlier search. The constructors check the arguments
 * and prepare the search; startRequest sends it and the page of results reaches the listener.
 */
public class SingleSearchRequest implements LTKObject, LTKRequest {

    /**
     * Set once by create at the end of every constructor; a constructor that throws during
     * validation never reaches it.
     */
    private SearchRequestHandle internalRequest;

    /** A keyword search around the first region, with the default configuration. */
    public SingleSearchRequest(LTKContext context, String keyword, SearchRegion[] regions, SingleSearchListener listener) {
        // The nulls mean no categories or brands, so this is a plain keyword search with the
        // main-screen source.
        this(context, keyword, regions, null, null, null, null, listener, new SingleSearchConfiguration());
    }

    /**
     * A search by keyword and/or by interests. categoryCodes[i] is sent with the name
     * categories[i], brandCodes[i] with brands[i]; any of the arrays may be null.
     */
    public SingleSearchRequest(LTKContext context, String keyword, SearchRegion[] regions, String[] categoryCodes,
            String[] categories, String[] brandCodes, String[] brands, SingleSearchListener listener,
            SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, configuration);
        // Any non-empty code array makes this an interest search; empty arrays count the same as
        // null.
        boolean interests = (categoryCodes != null && categoryCodes.length > 0)
                || (brandCodes != null && brandCodes.length > 0);
        SingleSearchRequest2 parameters = SingleSearchParameterFactory.createSingleSearchParameters(context, keyword,
                regions, interests ? SingleSearchRequest2.RESULT_STYLE_INTEREST_SEARCH
                        : SingleSearchRequest2.RESULT_STYLE_SINGLE_SEARCH, null, configuration);
        SearchFilter filter = parameters.getSearchFilter();
        // Names are matched by position, and missing ones become empty. Codes A and B with names
        // [Food] send A as Food and B with an empty name; names beyond the last code are ignored.
        for (int i = 0; categoryCodes != null && i < categoryCodes.length; i++) {
            filter.setCategoryDetail(categoryCodes[i], categories != null && i < categories.length ? categories[i] : "");
        }
        for (int i = 0; brandCodes != null && i < brandCodes.length; i++) {
            filter.setBrandDetail(brandCodes[i], brands != null && i < brands.length ? brands[i] : "");
        }
        ((com.jalnetec.nb.search.singlesearch.SingleSearchFilter) filter)
                .setSource(interests ? SingleSearchRequest2.SOURCE_INTEREST_SCREEN : SingleSearchRequest2.SOURCE_MAIN_SCREEN);
        // Categories, brands and source are already on the filter when create runs, so the stored
        // parameters carry them.
        create(context, listener, parameters);
    }

    /** The details of a place the user keeps (a favorite or a recent), through its search filter. */
    public SingleSearchRequest(LTKContext context, Place place, SearchRegion[] regions, SingleSearchListener listener,
            SingleSearchConfiguration configuration) {
        SingleSearchValidator.validatePlaceSearch(context, place, regions, listener, configuration);
        // The style 0 only fills the argument: because a filter is given, the factory uses that
        // filter's own style. The place's filter is copied, so changes made for this request do
        // not reach the filter the place keeps.
        SingleSearchRequest2 parameters = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                regions, 0, copy((SearchFilter) place.getSearchFilter().getInternalObject()), configuration);
        create(context, listener, parameters);
    }

    /** The details of a POI shown on the map, searched by its name and id around the point. */
    public SingleSearchRequest(LTKContext context, StaticPOI staticPOI, Coordinates point, SingleSearchListener listener,
            SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateStaticPoiSearch(context, staticPOI, point, listener, configuration);
        // No regions are passed, so the factory sets no focus or box. The point given here becomes
        // the position instead, and the POI's name serves as the keyword.
        SingleSearchRequest2 parameters = SingleSearchParameterFactory.createSingleSearchParameters(context,
                staticPOI.getName(), null, SingleSearchRequest2.RESULT_STYLE_SINGLE_SEARCH, null, configuration);
        parameters.setPosition(new GpsPoint(point.getLatitude(), point.getLongitude()));
        // The POI's id goes into the filter under the key static-poi-id, alongside the name
        // search.
        parameters.getSearchFilter().addFilter(new Pair("static-poi-id", staticPOI.getId()));
        ((com.jalnetec.nb.search.singlesearch.SingleSearchFilter) parameters.getSearchFilter())
                .setSource(SingleSearchRequest2.SOURCE_POI_LAYER);
        create(context, listener, parameters);
    }

    /** The results of the suggestion at index in a suggestion page. */
    public SingleSearchRequest(LTKContext context, SuggestionSearchInformation suggestions, int index,
            SearchRegion[] regions, SingleSearchListener listener, SingleSearchConfiguration configuration) {
        SingleSearchValidator.validateSuggestionSearch(context, suggestions, regions, listener, configuration);
        // Index is checked only for being negative; an index past the end of the page is left to
        // getSuggestMatch.
        SingleSearchValidator.validateNonNegative("index", index);
        SuggestMatch match = suggestions.getSuggestMatch(index);
        SingleSearchRequest2 parameters = SingleSearchParameterFactory.createSingleSearchParameters(context, null,
                regions, 0, copy((SearchFilter) match.getSearchFilter().getInternalObject()), configuration);
        create(context, listener, parameters);
    }

    /**
     * The next (iteratorCommand 2) or previous (3) page of an earlier search, from the page it
     * gave.
     */
    public SingleSearchRequest(LTKContext context, SingleSearchRequest request, SingleSearchInformation results,
            byte iteratorCommand, SingleSearchListener listener) {
        SingleSearchValidator.validateSingleSearchRequest(context, request, results, listener);
        if (iteratorCommand != 2 && iteratorCommand != 3) {
            throw new IllegalArgumentException("invalid iteratorCommand");
        }
        // Only a next page requires more results; a previous page is allowed from any page.
        if (iteratorCommand == 2 && !results.hasMoreResults()) {
            throw new IllegalStateException("There are no more results for this request");
        }
        // getInternalObject returns the handle stored by create, so this cast holds for any
        // SingleSearchRequest.
        SingleSearchRequest2 parameters = (SingleSearchRequest2) ((SearchRequestHandle) request.getInternalObject())
                .getParameters();
        // The command and the page it moves from are set on the earlier request's parameters,
        // which then serve as this request's parameters.
        parameters.setSearchStyle(iteratorCommand, (SearchResultSet) results.getInternalObject());
        create(context, listener, parameters);
    }

    /** A filter of its own for each request, so that paging one search leaves the other as it was. */
    private static SearchFilter copy(SearchFilter filter) {
        // The copy keeps the source filter's result style and takes all of its entries through
        // addFilters.
        com.jalnetec.nb.search.singlesearch.SingleSearchFilter copy =
                new com.jalnetec.nb.search.singlesearch.SingleSearchFilter(filter.getResultStyle());
        copy.addFilters(filter);
        return copy;
    }

    private void create(LTKContext context, SingleSearchListener listener, SingleSearchRequest2 parameters) {
        // The callback is given this object, so listeners receive this wrapper rather than the SDK
        // search.
        SingleSearchListenerImpl callback = new SingleSearchListenerImpl(this, listener);
        NBIContextImpl nbiContext = (NBIContextImpl) context.getInternalObject();
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(callback),
                nbiContext.getNBContext());
        // Handler and parameters are kept together, so startRequest runs the search with exactly
        // the parameters the constructor prepared.
        internalRequest = new SearchRequestHandle(singleSearch, parameters);
    }

    @Override
    public void cancelRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SingleSearchRequest.cancelRequest()", "");
        }
        // Cancel goes to the handle; when flagSG is set, the call is logged before and after with
        // different byte tags.
        internalRequest.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "SingleSearchRequest.cancelRequest()", "");
        }
    }

    @Override
    public Object getInternalObject() {
        return internalRequest;
    }

    @Override
    public boolean isRequestInProgress() {
        boolean result = internalRequest.isInProgress();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "SingleSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    /**
     * Runs the SingleSearch held by the handle with the parameters stored in create; the casts
     * match the types that create put in.
     */
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SingleSearchRequest.startRequest()", "");
        }
        ((SingleSearch) internalRequest.getHandler()).execute((SingleSearchRequest2) internalRequest.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "SingleSearchRequest.startRequest()", "");
        }
    }

    public void updateInvocationContext(InvocationContext invocationContext) {
        // Hands the new context and this request's handle to SearchHelper; the configuration's
        // invocation context, by contrast, was set as the route at construction.
        SearchHelper.updateInvocationContext(invocationContext, internalRequest);
    }
}
