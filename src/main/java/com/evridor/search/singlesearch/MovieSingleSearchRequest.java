/*
 * Builds a movie search request in one of four ways and runs it through a single-search handler.
 * Each constructor checks its arguments and builds SingleSearchRequest2 parameters through
 * SingleSearchParameterFactory. It then wraps the listener in a MovieSearchCallback behind a
 * SearchCallbackAdapter, creates a SingleSearch from the context's NB context, and stores handler
 * and parameters together in one SearchRequestHandle. Nothing is sent until startRequest executes
 * that handler with those parameters. cancelRequest, isRequestInProgress and
 * updateInvocationContext all act on the same handle, and the paging constructor reads the handle
 * of an earlier request through its internal object.
 */
package com.evridor.search.singlesearch;

import com.evridor.common.InvocationContext;
import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.LTKRequest;
import com.evridor.common.data.RelatedSearch;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.jalnetec.nb.data.Pair;
import com.jalnetec.nb.search.SearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearch;
import com.jalnetec.nb.search.singlesearch.SingleSearchFilter;
import com.jalnetec.nb.search.singlesearch.SingleSearchRequest2;

import ltk.sdk.SearchHelper;
import ltk.sdk.MovieSearchCallback;
import ltk.sdk.SearchCallbackAdapter;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchResultSet;
import ltk.sdk.SingleSearchFactory;

/**
 * Single search request for movie related POIs.
 * */
public class MovieSingleSearchRequest implements LTKObject, LTKRequest 
{
    /**
     * Pairs the SingleSearch handler with its parameters. Each of the four constructors assigns it
     * as its last step, so it is set whenever construction succeeds, and every public method
     * dereferences it.
     */
    private SearchRequestHandle internalRequest;

    /** genre filter value for Movie search */
    public static final String MOVIE_GENRE_ALL = "All";

    /** sorting categories for Movie search*/
    public static final String MOVIE_SORT_MOST_POPULAR    = "MostPopular";
    public static final String MOVIE_SORT_MOST_RECENT     = "MostRecent";
    
    /**showing time categories for Movie search */
    public static final String MOVIE_SHOWING_COMMING_SOON            = "ComingSoon";
    public static final String MOVIE_SHOWING_OPENING_THIS_WEEK       = "OpeningThisWeek";
    /**
     * Only these three showing values pick a sort order in the showing-type constructor. Any other
     * non-null string is still sent as the showing filter, just without a sort-by pair.
     */
    public static final String MOVIE_SHOWING_NOW_IN_THEATER          =  "NowInTheater"; 
    
    /**
     * @param context 
     * 			  LTKContext
     * @param regions 
     * 			  search regions
     * @param listener
     *            movie search result callback
     * @param sliceSizeConfig
     *            movie search configuration
     * @param showingType
     *            showing type of movie
     */
    public MovieSingleSearchRequest(LTKContext context, SearchRegion[] regions, MovieSingleSearchListener listener, SingleSearchConfiguration sliceSizeConfig, final String showingType) {
        // Rejects a missing context, regions, listener or configuration before any of them is
        // dereferenced below.
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, sliceSizeConfig);
        // showingType can not be null
        SingleSearchValidator.requireNonNull("showingType", showingType);
        
        // A slice size of -1 leaves sliceSize unchanged but overwrites the extended configuration
        // with 10. The change is made on the caller's configuration object, so it persists if that
        // object is reused for later requests.
        if(sliceSizeConfig.getSliceSize() == -1) {
            sliceSizeConfig.setExtendedConfiguration(10);
        }
        
        // Passes no keyword, the fixed value 11 and no prebuilt filter. The pairs below are then
        // added to the filter the returned parameters already hold, so a null filter from
        // getSearchFilter would throw NullPointerException here.
        SingleSearchRequest2 parameters =  SingleSearchParameterFactory.createSingleSearchParameters(
                                                                         context
                                                                        ,null
                                                                        ,regions 
                                                                        ,11
                                                                        ,null
                                                                        ,sliceSizeConfig
                                                                        );
                
        // Genre is always set to All, and the showing value goes in exactly as the caller passed
        // it.
        parameters.getSearchFilter().addFilter(new Pair("genre", MOVIE_GENRE_ALL));
        parameters.getSearchFilter().addFilter(new Pair("showing", showingType));
        
        // Example: "ComingSoon" ends with the pairs genre=All, showing=ComingSoon and
        // sort-by=MostRecent, while "NowInTheater" gets sort-by=MostPopular instead.
        if(MOVIE_SHOWING_NOW_IN_THEATER.equals(showingType)) {
            parameters.getSearchFilter().addFilter(new Pair("sort-by", MOVIE_SORT_MOST_POPULAR));
        } else if(MOVIE_SHOWING_OPENING_THIS_WEEK.equals(showingType) || MOVIE_SHOWING_COMMING_SOON.equals(showingType)) {
            parameters.getSearchFilter().addFilter(new Pair("sort-by", MOVIE_SORT_MOST_RECENT));
        }
        
        ((SingleSearchFilter) parameters.getSearchFilter()).setSource((byte) 29);
        // create callback object
        MovieSearchCallback nbiCallback =  new MovieSearchCallback(this, listener);
        // use factory to create request handler
        NBIContextImpl nbiContext = ((NBIContextImpl) context.getInternalObject());
        // MovieSearchCallback is given this request as well as the listener. The adapter is the
        // object the SingleSearch calls back into.
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(
                                                                new SearchCallbackAdapter(nbiCallback)
                                                               ,nbiContext.getNBContext()
                                                               );
        // create SearchRequestHandle object
        internalRequest = new SearchRequestHandle(singleSearch, parameters);
    }

    /**
     * @param context 
     * 			  LTKContext
     * @param regions
     * 			  search regions
     * @param listener
     *            movie search result callback
     * @param sliceSizeConfig
     *            movie search configuration
     * @param movieID
     *            movieID of movie to search for theater names.
     * @param startTime
     *            startTime of movie to search for theater names.
     * @param keyword
     *            search name of the request
     */
    public MovieSingleSearchRequest(LTKContext context, SearchRegion[] regions, MovieSingleSearchListener listener, SingleSearchConfiguration sliceSizeConfig, final String movieID, final String startTime, final String keyword){
        // Applies the same checks as the showing-type constructor, plus non-null movie id, start
        // time and keyword.
        SingleSearchValidator.validateRegionsListenerConfig(context, regions, listener, sliceSizeConfig);
        SingleSearchValidator.requireNonNull("movieID", movieID);
        SingleSearchValidator.requireNonNull("startTime", startTime);
        // A null keyword is reported under the name keyName.
        SingleSearchValidator.requireNonNull("keyName", keyword);
        
        // Handles -1 the same way as the showing-type constructor, again changing the caller's
        // configuration object.
        if(sliceSizeConfig.getSliceSize() == -1) {
            sliceSizeConfig.setExtendedConfiguration(10);
        }
        
        // Unlike the showing-type search, the keyword is passed through and the fixed value is 1.
        // No genre, showing or sort pairs are added.
        SingleSearchRequest2 parameters =  SingleSearchParameterFactory.createSingleSearchParameters(
                                                                         context
                                                                        ,keyword
                                                                        ,regions 
                                                                        ,1
                                                                        ,null
                                                                        ,sliceSizeConfig
                                                                        );
        
        // Both pairs restrict the search to the given movie and start time, and the values are
        // sent without any format check here.
        parameters.getSearchFilter().addFilter(new Pair("movie-id", movieID ));
        parameters.getSearchFilter().addFilter(new Pair("start-time", startTime ));
        ((SingleSearchFilter) parameters.getSearchFilter()).setSource((byte) 29);
        // create callback object
        MovieSearchCallback nbiCallback =  new MovieSearchCallback(this, listener);
        // use factory to create request handler
        NBIContextImpl nbiContext = ((NBIContextImpl) context.getInternalObject());
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(
                                                                new SearchCallbackAdapter(nbiCallback)
                                                               ,nbiContext.getNBContext()
                                                               );
        // create SearchRequestHandle object
        internalRequest = new SearchRequestHandle(singleSearch, parameters);
    }

    /**
     * 
     * @param context
     * @param parameters
     * @param regions
     * @param listener
     * @param configuration
     */
    public MovieSingleSearchRequest(LTKContext context, RelatedSearch parameters, SearchRegion[] regions, MovieSingleSearchListener listener, SingleSearchConfiguration configuration) {
        // Validation here also covers the related-search parameters, which are dereferenced just
        // below.
        SingleSearchValidator.validateMovieSearch(context, regions, listener, parameters, configuration);
        // The related search supplies its own filter, taken from its internal object and cast to
        // SearchFilter, and the fixed value is 0. Unlike the other constructors, no pairs, source
        // or slice-size adjustment are applied.
        SingleSearchRequest2 nbParams =  SingleSearchParameterFactory.createSingleSearchParameters(
                                                                        context
                                                                        ,null 
                                                                        ,regions 
                                                                        ,0 
                                                                        ,(SearchFilter)parameters.getSearchFilter().getInternalObject()
                                                                        ,configuration
                                                                        );
        // create callback object
        MovieSearchCallback nbiCallback = new MovieSearchCallback(this, listener);
        // use factory to create request handler
        NBIContextImpl nbiContext = (NBIContextImpl)context.getInternalObject();
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(nbiCallback), nbiContext.getNBContext());
        // Holds the freshly built parameters, and nothing is executed until startRequest.
        internalRequest = new SearchRequestHandle(singleSearch, nbParams);
    }
    
    /**
     * 
     * @param context
     * @param request
     * @param results
     * @param iteratorCommand
     * @param listener
     */
    public MovieSingleSearchRequest(LTKContext context, LTKRequest request, SingleSearchInformation results, byte iteratorCommand, MovieSingleSearchListener listener) {
        // Each null check names the argument by a class's simple name. The request check uses this
        // class's name even though any LTKRequest is accepted.
        SingleSearchValidator.requireNonNull(LTKContext.class.getSimpleName(), context);
        SingleSearchValidator.requireNonNull(MovieSingleSearchRequest.class.getSimpleName(), request);
        SingleSearchValidator.requireNonNull(SingleSearchInformation.class.getSimpleName(), results);
        SingleSearchValidator.requireNonNull(MovieSingleSearchListener.class.getSimpleName(), listener);
        
        // only next slice (2) and previous slice (3) are allowed
        if (iteratorCommand != 2 && iteratorCommand != 3) {
            // Per the comment above, 2 means next slice and 3 previous slice. Any other value,
            // such as 0 or 1, is rejected before any state is touched.
            throw new IllegalArgumentException("invalid iteratorCommand");
        }
        
        // Asking for the next slice when the earlier results report no more is rejected. A
        // previous-slice request is not checked against the results here.
        if (iteratorCommand == 2 && !results.hasMoreResults() ) {
            throw new IllegalStateException("There are no more results for this request");
        }
        
        // Throws ClassCastException unless the earlier request's internal object is a
        // SearchRequestHandle, as it is for this class, and its parameters are a
        // SingleSearchRequest2.
        SearchRequestHandle requestHandle = (SearchRequestHandle) request.getInternalObject();
        SingleSearchRequest2 parameters = (SingleSearchRequest2) requestHandle.getParameters();

        // The parameters returned by the earlier request's handle receive the slice direction and
        // the earlier result set. They are then handed to a new handler rather than run again
        // through the old one.
        parameters.setSearchStyle(iteratorCommand, (SearchResultSet)results.getInternalObject());
        // create callback object
        MovieSearchCallback nbiCallback =  new MovieSearchCallback(this, listener);
        NBIContextImpl nbiContext = ((NBIContextImpl) context.getInternalObject());
        // A new SingleSearch is created for each page, so this page's results go to this request's
        // callback and listener.
        SingleSearch singleSearch = SingleSearchFactory.createSingleSearch(new SearchCallbackAdapter(nbiCallback), nbiContext.getNBContext());
        // create SearchRequestHandle object
        internalRequest = new SearchRequestHandle(singleSearch, parameters);
    }

    /**
     * Cancel the request.
     */
    @Override
    public void cancelRequest() {
        // The call is bracketed by two log lines, first with code 0 and then with code 1, only
        // while NbiConfig.flagSG is set. An exception from cancel skips the second line.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SingleSearchRequest.cancelRequest()", "");
        }

        // Delegates straight to the handle, because this class keeps no request state of its own
        // to check first.
        internalRequest.cancel();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "SingleSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Gets the internal NB object of request.
     * 
     * @return Internal NB object on this request.
     */
    @Override
    public Object getInternalObject() {
        // Exposes the handle, which the paging constructor of this class reads back to reuse the
        // parameters.
        return internalRequest;
    }


    /**
     * This method returns true or false whether a request is in progress.
     * 
     * @return true if search is in progress. Otherwise false.
     */
    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SingleSearchRequest.isRequestInProgress()", "");
        }

        // The answer comes from the handle alone. The closing log line appends it as text, for
        // example "true".
        boolean result = internalRequest.isInProgress();

        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "SingleSearchRequest.isRequestInProgress()", "" + result);
        }

        return result;
    }


    /**
     * This method starts the single search request.
     */
    @Override
    public void startRequest() {
        // Uses the same logging bracket as cancelRequest.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 0, "SingleSearchRequest.startRequest()", "");
        }

        ((SingleSearch)internalRequest.getHandler()).execute((SingleSearchRequest2)internalRequest.getParameters());

        // The casts in the call above hold because every constructor stores a SingleSearch handler
        // and SingleSearchRequest2 parameters.
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall((byte) 1, "SingleSearchRequest.startRequest()", "");
        }
    }
    
    /**
     * Passes the caller's invocation context to SearchHelper together with this request's handle,
     * the only state involved.
     */
    public void updateInvocationContext(InvocationContext invocationContext) {
        SearchHelper.updateInvocationContext(invocationContext, internalRequest);
    }
    
}
