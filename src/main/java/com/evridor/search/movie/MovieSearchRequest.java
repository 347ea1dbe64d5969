package com.evridor.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.search.SearchRequest;
import com.jalnetec.nb.data.GpsPoint;

import java.util.Date;

import ltk.sdk.TimeConverter;
import ltk.sdk.MovieSearchQuery;
import ltk.sdk.SearchStatusHandler;
import ltk.sdk.POISearchResult;
import ltk.sdk.SearchRequestHandle;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchHelper;
import ltk.sdk.SearchValidator;

/**
 * This class makes the search call on a particular area described by the
 * given <code>SearchRegion</code>, returns a <code>SearchRequest</code>
 * as a handle for the operation.
 */
public class MovieSearchRequest extends SearchRequest implements LTKObject {
    /** Search showtime: <code>Coming Soon</code> */
    public static final String MOVIE_SHOWING_COMING_SOON = "ComingSoon";
    /** Search showtime: <code>Now In Theater</code> */
    public static final String MOVIE_SHOWING_NOW_IN_THEATER = "NowInTheater";
    /** Search showtime: <code>Opening This Week</code> */
    public static final String MOVIE_SHOWING_OPENING_THIS_WEEK = "OpeningThisWeek";
    /** Search showtime: <code>Top Box Office</code> */
    public static final String MOVIE_SHOWING_TOP_BOX_OFFICE = "TopBoxOffice";

    /** Search genre: <code>All</code> */
    public static final String MOVIE_GENRE_ALL = "All";
    /** Search genre: <code>Drama/Romance</code> */
    public static final String MOVIE_GENRE_DRAMA_ROMANCE = "GDR";
    /** Search genre: <code>Action/Adventure</code> */
    public static final String MOVIE_GENRE_ACTION_ADVENTURE = "GAA";
    /** Search genre: <code>Foreign/Documentary</code> */
    public static final String MOVIE_GENRE_FOREIGN_DOCUMENTARY = "GFD";
    /** Search genre: <code>Family</code> */
    public static final String MOVIE_GENRE_FAMILY = "GFA";
    /** Search genre: <code>Comedy</code> */
    public static final String MOVIE_GENRE_COMEDY = "GCO";
    /** Search genre: <code>Horror/Science Fiction</code> */
    public static final String MOVIE_GENRE_HORROR_SCIENCE_FICTION = "GHS";

    /** Search sort by: <code>Most Recent</code> */
    public static final String MOVIE_SORT_MOST_RECENT = "MostRecent";
    /** Search sort by: <code>Alphabetical</code> */
    public static final String MOVIE_SORT_ALPHABETICAL = "Alphabetical";
    /** Search sort by: <code>Most Popular</code> */
    public static final String MOVIE_SORT_MOST_POPULAR = "MostPopular";

    /** Internal objects */
    private SearchRequestHandle searchHandle;

    /**
     * Constructs a <code>MovieSearchRequest</code> object.
     * 
     * @param context
     *            The <code>LTKContext</code>
     * @param searchRegion
     *            The search region
     * @param searchText
     *            The search text
     * @param movieGenres
     *            The genres of interest
     * @param showDateStart
     *            Start show date
     * @param showDateEnd
     *            End show date
     * @param movieShowing
     *            One of the following show type: <code>MovieSearchRequest.
     *            MOVIE_SHOWING_COMING_SOON</code>,
     *            <code>MovieSearchRequest.
     *            MOVIE_SHOWING_NOW_IN_THEATER</code>,
     *            <code>MovieSearchRequest.
     *            MOVIE_SHOWING_OPENING_THIS_WEEK</code>,
     *            <code>MovieSearchRequest.MOVIE_SHOWING_TOP_BOX_OFFICE</code>
     * @param movieSortBy
     *            One of the following sort type: <code>MovieSearchRequest.
     *            MOVIE_SORT_ALPHABETICAL</code>,
     *            <code>MovieSearchRequest.MOVIE_SORT_MOST_POPULAR</code>,
     *            <code>MovieSearchRequest.MOVIE_SORT_MOST_RECENT</code>
     * @param sliceSize
     *            The slice size
     * @param extendedConfiguration
     *            The extended configuration
     * @param listener
     *            The listener of the request
     * @throws IllegalArgumentException
     *             When any parameters are null
     */
    public MovieSearchRequest(LTKContext context,
                              SearchRegion searchRegion,
                              String searchText,
                              String[] movieGenres,
                              Date showDateStart,
                              Date showDateEnd,
                              String movieShowing,
                              String movieSortBy,
                              int sliceSize,
                              int extendedConfiguration,
                              MovieSearchListener listener) {
        // Accepted slice sizes are -1 or 1 to 50, so 0 and 51 are rejected. Null movieShowing or
        // movieSortBy fail their checks because the constants call equals on them. searchText,
        // movieGenres and both dates may be null.
        if (context == null ||
            searchRegion == null ||
            searchRegion.getCenter() == null ||
            sliceSize < -1 ||
            sliceSize > 50 ||
            sliceSize == 0 ||
            listener == null ||
            !SearchHelper.isValidExtendedConfiguration(extendedConfiguration) ||
            !isValidSortBy(movieSortBy) ||
            !isValidShowing(movieShowing)) {
            // The message names the first failing check in the order context, region, center,
            // slice size, listener, extended configuration, showing, sort by. So if both showing
            // and sort by are bad, it reports showing.
            throw new IllegalArgumentException
                ((context == null) ? "context is null" :
                 ((searchRegion == null) ? "region is null" :
                  ((searchRegion.getCenter() == null) ?
                   "center of region is null" :
                   ((sliceSize < -1 || sliceSize > 50 || sliceSize == 0) ?
                    "sliceSize is incorrect" :
                    ((listener == null) ? "listener is null" :
                     ((!SearchHelper.isValidExtendedConfiguration
                       (extendedConfiguration)) ?
                      "extendedConfiguration is incorrect." :
                      ((!isValidShowing(movieShowing)) ?
                       "movieShowing is incorrect" :
                       "movieSortBy is incorrect")))))));
        }
        // The query is centered on the region's center, passed as its latitude and longitude.
        MovieSearchQuery query = new MovieSearchQuery(new GpsPoint
            (searchRegion.getCenter().getLatitude(),
             searchRegion.getCenter().getLongitude()));
        // The bounding box is optional and is applied only when both corner points are present.
        // Otherwise the query carries the center alone.
        if (searchRegion.getBoundingBox() != null &&
            searchRegion.getBoundingBox().getPoint1() != null &&
            searchRegion.getBoundingBox().getPoint2() != null) {
            query.setBoundingBox
                (new GpsPoint(searchRegion.getBoundingBox().getPoint1()
                              .getLatitude(),
                              searchRegion.getBoundingBox().getPoint1()
                              .getLongitude()),
                 new GpsPoint(searchRegion.getBoundingBox().getPoint2()
                              .getLatitude(),
                              searchRegion.getBoundingBox().getPoint2()
                              .getLongitude()));
        }
        // A null genre array adds no genres. Each entry is passed to addGenre as given, and this
        // loop does not check it against the MOVIE_GENRE_ constants.
        if (movieGenres != null) {
            for (int i = 0; i < movieGenres.length; i++) {
                query.addGenre(movieGenres[i]);
            }
        }
        query.setQuery(searchText);
        // The query language follows the locale held by the context.
        query.setLanguage(((NBIContextImpl) context.getInternalObject())
            .getLocale());
        // Either date may be left out. Each one given is passed on as its epoch milliseconds.
        if (showDateStart != null) {
            query.setStartTime(TimeConverter.fromMillis(showDateStart.getTime()));
        }
        if (showDateEnd != null) {
            query.setEndTime(TimeConverter.fromMillis(showDateEnd.getTime()));
        }
        // -1 selects the default slice size
        if (sliceSize == -1) {
            // The default is 10, so the query never receives -1.
            sliceSize = 10;
        }
        query.setShowing(movieShowing);
        query.setSortBy(movieSortBy);
        query.setSliceSize(sliceSize);
        // Only 0, 2 and 4 set an extended configuration here. Any other value that SearchValidator
        // accepts reaches the query with no setExtendedConfig call.
        switch (extendedConfiguration) {
        case 0:
            query.setExtendedConfiguration(false, false, false);
            break;
        case 2:
            query.setExtendedConfiguration(false, true, false);
            break;
        case 4:
            query.setExtendedConfiguration(false, false, true);
            break;
        }

        // The handle is built only after the query is complete, so startRequest executes this
        // query as built.
        initRequest(context, listener, query);
    }

    /**
     * Constructs a <code>MovieSearchRequest</code> object. This is used for the
     * iterative movie search requests.
     * 
     * @param context
     *            The <code>LTKContext</code>
     * @param originalRequest
     *            A previous movie search request
     * @param originalResult
     *            A previous movie search result
     * @param iteratorCommand
     *            Flag that indicates what to do, either iterate next or iterate
     *            previous
     * @param listener
     *            The listener of the request
     * @throws IllegalArgumentException
     *             When any parameters are null
     */
    public MovieSearchRequest(LTKContext context,
                              MovieSearchRequest originalRequest,
                              MovieSearchInformation originalResult,
                              byte iteratorCommand,
                              MovieSearchListener listener) {
        // Only iterator commands 2 and 3 are accepted; the javadoc names them next and previous.
        if (context == null ||
            originalRequest == null ||
            originalResult == null ||
            listener == null ||
            (iteratorCommand != 2 &&
             iteratorCommand != 3)) {
            throw new IllegalArgumentException
                ((context == null) ? "context is null" :
                 ((originalRequest == null) ? "request is null" :
                  ((originalResult == null) ? "information is null" :
                   ((listener == null) ? "listener is null" :
                    "invalid iteratorCommand"))));
        }
        // The original request's internal object must be its SearchRequestHandle holding a
        // MovieSearchQuery. Both constructors set it up that way.
        MovieSearchQuery query = (MovieSearchQuery)
            ((SearchRequestHandle) originalRequest.getInternalObject()).getParameters();
        // The original result must wrap a POISearchResult, or this cast fails with a
        // ClassCastException.
        query.setSearchStyle
            (iteratorCommand, (POISearchResult) originalResult
             .getInternalObject());
        initRequest(context, listener, query);
    }

    /**
     * Initializes request
     * @param context
     * @param listener
     * @param query
     */
    private void initRequest(LTKContext context,
                             MovieSearchListener listener,
                             MovieSearchQuery query) {
        // The wrapper is given this request, so callbacks can report which request they belong to.
        MovieSearchListenerImpl iListener =
            new MovieSearchListenerImpl(this, listener);
                SearchRequest4 searchRequest =
            SearchRequest4.create
            (new SearchStatusHandler(iListener), ((NBIContextImpl) context.getInternalObject()).getNBContext());
        // The handle pairs the session-bound request with the query. getInternalObject exposes it
        // for later iterative and showtime requests.
        searchHandle = new SearchRequestHandle(searchRequest, query);
    }

    /**
     * Returns false for null or any value other than the three MOVIE_SORT_ constants.
     */
    private static boolean isValidSortBy(String sortBy) {
        return MOVIE_SORT_ALPHABETICAL.equals(sortBy) ||
            MOVIE_SORT_MOST_POPULAR.equals(sortBy) ||
            MOVIE_SORT_MOST_RECENT.equals(sortBy);
    }

    /**
     * Returns false for null or any value other than the four MOVIE_SHOWING_ constants.
     */
    private static boolean isValidShowing(String showing) {
        return MOVIE_SHOWING_COMING_SOON.equals(showing) ||
            MOVIE_SHOWING_NOW_IN_THEATER.equals(showing) ||
            MOVIE_SHOWING_OPENING_THIS_WEEK.equals(showing) ||
            MOVIE_SHOWING_TOP_BOX_OFFICE.equals(showing);
    }

    @Override
    public void cancelRequest() {
        // When API call logging is on, one entry is written before the call and one after it.
        if(NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "MovieSearchRequest.cancelRequest()", "");
        }
        searchHandle.cancel();
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "MovieSearchRequest.cancelRequest()", "");
        }
    }

    /**
     * Returns <code>SearchRequestHandle</code>.
     * 
     * @return The <code>SearchRequestHandle</code>
     */
    @Override
    public Object getInternalObject() {
        return searchHandle;
    }

    @Override
    public boolean isRequestInProgress() {
        if(NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "MovieSearchRequest.isRequestInProgress()", "");
        }
        // The result is kept in a local so the closing log entry can record it.
        boolean rst = searchHandle.isInProgress();
        if(NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "MovieSearchRequest.isRequestInProgress()", rst + "");
        }
        return rst;
    }

    /**
     * Start this movie search request.
     */
    @Override
    public void startRequest() {
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 0, "MovieSearchRequest.startRequest()", "");
        }
        SearchRequest4 request = (SearchRequest4) searchHandle.getHandler();
        // Each call executes the stored query again through the same request.
        request.request((MovieSearchQuery) searchHandle.getParameters());
        if (NbiConfig.flagSG) {
            NbiLogger.logNbiApiCall
                ((byte) 1, "MovieSearchRequest.startRequest()", "");
        }
    }
}
