package com.evridor.map.search.movie;

import com.evridor.common.LTKContext;
import com.evridor.common.LTKObject;
import com.evridor.common.data.SearchRegion;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.NbiLogger;
import com.evridor.map.search.SearchRequest;
import com.jalnetec.nb.SearchSession;
import com.jalnetec.nb.data.GpsPoint;

import java.util.Date;

import ltk.sdk.DateConverter;
import ltk.sdk.MovieSearchHandler;
import ltk.sdk.MovieSearchParams;
import ltk.sdk.POISearchResult;
import ltk.sdk.RequestFactory;
import ltk.sdk.RequestValidator;
import ltk.sdk.SearchRequest4;
import ltk.sdk.SearchTask;

/**
 * <p>
 * MovieSearchRequest is used to initiate the movie search session.
 * 
 *
 * @see MovieSearchInformation
 * @see MovieSearchListener
 */
public class MovieSearchRequest extends SearchRequest implements LTKObject {

    /**
     * Supported movie genres.
     */
    public final static String MOVIE_GENRE_ALL = "All";

    /**
     * The constructor does not check genre strings against these codes. Any string in the genres
     * array is passed to addGenre.
     */
    public final static String MOVIE_GENRE_ACTION_ADVENTURE = "GAA";

    public final static String MOVIE_GENRE_COMEDY = "GCO";

    public final static String MOVIE_GENRE_DRAMA_ROMANCE = "GDR";

    public final static String MOVIE_GENRE_FOREIGN_DOCUMENTARY = "GFD";

    public final static String MOVIE_GENRE_FAMILY = "GFA";

    public final static String MOVIE_GENRE_HORROR_SCIENCE_FICTION = "GHS";

    /**
     * Predefined sort strategy supported by movie search.
     */
    public static final String MOVIE_SORT_ALPHABETICAL = "Alphabetical";

    public static final String MOVIE_SORT_MOST_POPULAR = "MostPopular";

    public static final String MOVIE_SORT_MOST_RECENT = "MostRecent";

    /**
     * Predefined movie showing time.
     */
    public static final String MOVIE_SHOWING_COMING_SOON = "ComingSoon";

    public static final String MOVIE_SHOWING_NOW_IN_THEATER = "NowInTheater";

    public static final String MOVIE_SHOWING_OPENING_THIS_WEEK = "OpeningThisWeek";

    public static final String MOVIE_SHOWING_TOP_BOX_OFFICE = "TopBoxOffice";

    /**
     * The search task for this movie search.
     */
    private SearchTask searchTask;

    /**
     * Constructs a <code>MovieSearchRequest</code> object.
     * 
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param searchRegion
     *            Used to limit the region that the search processing takes into consideration.
     * @param query
     *            The search query.
     * @param genres
     *            The genres to be searched (see class members).
     * @param startDate
     *            The start date to look for movies or <code>null</code> to use default.
     * @param endDate
     *            The end date to look for movies or <code>null</code> to use default.
     * @param movieShowing
     *            Among values of MOVIE_SHOWING_*.
     * @param movieSortBy
     *            Among values of MOVIE_SORT_*.
     * @param sliceSize
     *            The maximum number of movies to be returned by the results page
     * @param extendedConfiguration
     *            which data items to be returned with the search information
     * @param listener
     *            MovieSearchListener is an interface for communicating the search result or error information to the
     *            application.
     * @throws IllegalArgumentException
     *             if any of the following param is null: context, searchRegion, searchRegion.getCenter(), listener
     *             <p>
     *             if the sliceSize is not -1 and not in [1.. 50]
     *             <p>
     *             if the sortBy does not in {"MostPopular", "MostRecent", "Alphabetical"}
     *             <p>
     *             if the showing does not in {"ComingSoon", "NowInTheater", "OpeningThisWeek", "TopBoxOffice"}
     * @throws IllegalArgumentException
     *             if the extendedConfiguration is invalid.
     */
    public MovieSearchRequest(LTKContext context, SearchRegion searchRegion, String query,
            String[] genres, Date startDate, Date endDate, String movieShowing,
            String movieSortBy, int sliceSize, int extendedConfiguration,
            MovieSearchListener listener) {

        // The combined test decides whether to throw, and the chain below only picks the message.
        // The chain checks movieShowing before movieSortBy, so when both are invalid the message
        // names movieShowing. sliceSize accepts -1 or 1..50: 0, -2 and 51 are all rejected.
        if (context == null || searchRegion == null || searchRegion.getCenter() == null
                || sliceSize < -1 || sliceSize > 50 || sliceSize == 0 || listener == null
                || !RequestValidator.isValidExtendedConfig(extendedConfiguration)
                || !isValidSortBy(movieSortBy) || !isValidShowing(movieShowing)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (searchRegion == null) {
                throw new IllegalArgumentException("region is null");
            }
            else if (searchRegion.getCenter() == null) {
                throw new IllegalArgumentException("center of region is null");
            }
            else if (sliceSize < -1 || sliceSize > 50 || sliceSize == 0) {
                throw new IllegalArgumentException("sliceSize is incorrect");
            }
            else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            else if (!RequestValidator.isValidExtendedConfig(extendedConfiguration)) {
                throw new IllegalArgumentException("extendedConfiguration is incorrect.");
            }
            else if (!isValidShowing(movieShowing)) {
                throw new IllegalArgumentException("movieShowing is incorrect");
            }
            else {
                throw new IllegalArgumentException("movieSortBy is incorrect");
            }
        }

        // Only the center's latitude and longitude are copied into a new GpsPoint.
        MovieSearchParams params = new MovieSearchParams(new GpsPoint(searchRegion.getCenter()
                .getLatitude(), searchRegion.getCenter().getLongitude()));

        // A bounding box is set only when the box and both corner points are non-null. If either
        // corner is missing, no box is set and no error is raised.
        if(searchRegion.getBoundingBox() != null &&
                searchRegion.getBoundingBox().getPoint1() != null &&
                searchRegion.getBoundingBox().getPoint2() != null) {
            params.setBoundingBox(
                    new GpsPoint(
                            searchRegion.getBoundingBox().getPoint1().getLatitude(), 
                            searchRegion.getBoundingBox().getPoint1().getLongitude()
                    ), 
                    new GpsPoint(
                            searchRegion.getBoundingBox().getPoint2().getLatitude(), 
                            searchRegion.getBoundingBox().getPoint2().getLongitude()
                    ));
        }

        // A null genres array adds no genre. Entries are added in array order, duplicates
        // included.
        if (genres != null) {
            for (int i = 0; i < genres.length; i++) {
                params.addGenre(genres[i]);
            }
        }
        params.setQuery(query);
        // The language always comes from the context's locale. No parameter overrides it.
        params.setLanguage(
                ((NBIContextImpl) context.getInternalObject()).getLocale()
        );

        // A null date leaves that parameter unset. A non-null date is passed to DateConverter as
        // epoch milliseconds from getTime().
        if (startDate != null) {
            params.setStartDate(DateConverter.toDateString(startDate.getTime()));
        }

        if (endDate != null) {
            params.setEndDate(DateConverter.toDateString(endDate.getTime()));

        }

        // -1 selects the default page size: -1 becomes 10, while 25 is passed on unchanged.
        if (sliceSize == -1) { // use default
            sliceSize = 10;
        }

        params.setShowing(movieShowing);
        params.setSortBy(movieSortBy);
        params.setSliceSize(sliceSize);
        // Only 0, 2 and 4 set the filters here. Any other value accepted by isValidExtendedConfig
        // leaves the filters as the params already hold them.
        switch (extendedConfiguration) {
            case 0:
                params.setFilters(false, false, false);
                break;
            case 2:
                params.setFilters(false, true, false);
                break;
            case 4:
                params.setFilters(false, false, true);
                break;
            default:
                break;
        }

        // This only builds the task. Nothing is sent until startRequest is called.
        startSearch(context, listener, params);
    }

    /**
     * Constructs a <code>MovieSearchRequest</code> object. This constructor should be called to get another page of
     * the search results from a movie search which has been performed already.
     * <p>
     * The request will not be automatically created or send to the server until the startRequest() method is called.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param priorMovieSearchRequest
     *            The existing MovieSearchRequest
     * @param priorMovieSearchInformation
     *            MovieSearchInformation associated with the MovieSearchRequest.
     * @param cmd
     *            The command indicates how to retrieve another page from the results computed for the existing search
     *            request. Either 2 or 3.
     * @param listener
     *            MovieSearchListener is an interface for communicating the search result or error information to the
     *            application.
     * @throws IllegalArgumentException
     *             if any of the following params is null: context, priorRequest, priorInformation, listener.
     *             <p>
     *             if the cmd is neither 2 nor 3
     */
    public MovieSearchRequest(LTKContext context, MovieSearchRequest priorMovieSearchRequest,
            MovieSearchInformation priorMovieSearchInformation, byte cmd,
            MovieSearchListener listener) {
        // cmd must be exactly 2 or 3. Any other byte falls through to the "invalid
        // iteratorCommand" message.
        if (context == null || priorMovieSearchRequest == null || priorMovieSearchInformation == null
                || listener == null || !(cmd == 2 || cmd == 3)) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            else if (priorMovieSearchRequest == null) {
                throw new IllegalArgumentException("request is null");
            }
            else if (priorMovieSearchInformation == null) {
                throw new IllegalArgumentException("information is null");
            }
            else if (listener == null) {
                throw new IllegalArgumentException("listener is null");
            }
            else {
                throw new IllegalArgumentException("invalid iteratorCommand");
            }
        }
        // priorMovieSearchRequest must have been built by a MovieSearchRequest constructor. Its
        // internal object is cast to SearchTask and its params to MovieSearchParams.
        SearchTask task = (SearchTask) priorMovieSearchRequest.getInternalObject();
        MovieSearchParams params = ((MovieSearchParams) task.getParams());
        // The prior information must wrap a POISearchResult. The iterator command is set relative
        // to that result, and no other params field is reset here.
        params.setIteratorCommand(cmd,
                (POISearchResult) priorMovieSearchInformation.getInternalObject());

        startSearch(context, listener, params);
    }

    /**
     * Internal method creating the search task.
     * 
     * @param context
     *            Used to create internal network resources. It retains the reference to LTKContext for the whole life
     *            of the search session.
     * @param listener
     *            MovieSearchListener is an interface for communicating the search result or error information to the
     *            application.
     * @param params
     *            MovieSearchParams for search.
     */
    private void startSearch(LTKContext context, MovieSearchListener listener,
            MovieSearchParams params) {
        // Replaces searchTask with a new task. The task pairs a request created on the context's
        // search session with the given params.
        MovieSearchListenerImpl l = new MovieSearchListenerImpl(this, listener);
        NBIContextImpl iContext = (NBIContextImpl) context.getInternalObject();
        MovieSearchHandler handler = new MovieSearchHandler(l);
        SearchSession searchSession = iContext.getSearchSession();
        SearchRequest4 r = RequestFactory.create(handler, searchSession);
        searchTask = new SearchTask(r, params);
    }

    /**
     * Exact, case-sensitive match against the MOVIE_SORT_* values. A null sortBy is rejected.
     */
    private static boolean isValidSortBy(String sortBy) {
        return MOVIE_SORT_ALPHABETICAL.equals(sortBy) || MOVIE_SORT_MOST_POPULAR.equals(sortBy)
                || MOVIE_SORT_MOST_RECENT.equals(sortBy);
    }

    /**
     * Exact, case-sensitive match against the MOVIE_SHOWING_* values. A null showing is rejected.
     */
    private static boolean isValidShowing(String showing) {
        return MOVIE_SHOWING_COMING_SOON.equals(showing)
                || MOVIE_SHOWING_NOW_IN_THEATER.equals(showing)
                || MOVIE_SHOWING_OPENING_THIS_WEEK.equals(showing)
                || MOVIE_SHOWING_TOP_BOX_OFFICE.equals(showing);
    }

    @Override
    public void cancelRequest() {
        // When API logging is enabled, each public call is logged with 0 before the operation and
        // 1 after it.
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "MovieSearchRequest.cancelRequest()", "");
        }
        // Both public constructors either throw or call startSearch, so searchTask is set here.
        searchTask.cancel();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "MovieSearchRequest.cancelRequest()", "");
        }

    }

    /**
     * The paging constructors and MovieShowtimeSearchRequest cast this value back to SearchTask to
     * read its params.
     */
    @Override
    public Object getInternalObject() {
        return searchTask;
    }

    @Override
    public boolean isRequestInProgress() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "MovieSearchRequest.isRequestInProgress()", "");
        }
        boolean result = searchTask.isInProgress();
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "MovieSearchRequest.isRequestInProgress()", "" + result);
        }
        return result;
    }

    @Override
    public void startRequest() {
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 0, "MovieSearchRequest.startRequest()", "");
        }
        ((SearchRequest4) (searchTask.getRequest())).start((MovieSearchParams) (searchTask.getParams()));
        if (NbiConfig.apiLogEnabled) {
            NbiLogger.logNbiApiCall((byte) 1, "MovieSearchRequest.startRequest()", "");
        }

    }
}
